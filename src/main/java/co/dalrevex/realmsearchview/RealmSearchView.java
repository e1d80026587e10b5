package co.dalrevex.realmsearchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.security.Decryptor;
import app.security.text.SimpleTextWatcher;

import co.dalrevex.realmrecyclerview.RealmRecyclerView;

import com.hd.movies.vidman.movcy.R;

import io.realm.Sort;

import brameno.library.ui.views.SortView;

import ui.search.callbacks.HostState;

public class RealmSearchView extends LinearLayout {

    public ClearableEditText searchBar;
    public RealmRecyclerView recyclerView;
    public RealmSearchAdapter adapter;
    public boolean delaySearch;
    public Handler searchHandler = null;
    public SortView sortView;

    public RealmSearchView(Context context) {
        super(context);
        init(context, null);
    }

    public RealmSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RealmSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /*-------------------------------------------------- Public Methods --------------------------------------------------*/
    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Decryptor.decrypt(""));
    }

    public ClearableEditText getSearchBar() {
        return searchBar;
    }

    public String getSearchBarText() {
        return searchBar.getText();
    }

    public SortView getSortView() {
        return sortView;
    }

    public String getTextSearch() {
        return searchBar.getText();
    }

    public void setSortKey(String sortKey) {
        adapter.setSortKey(sortKey);
    }

    public void setSortOrder(Sort sortOrder) {
        adapter.setSortOrder(sortOrder);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.realm_search_view, this);
        setOrientation(LinearLayout.VERTICAL);

        sortView = findViewById(R.id.sortView);

        recyclerView = findViewById(R.id.realm_recycler_view);
        recyclerView.getRecycleView().addOnScrollListener(scrollListener);

        searchBar = findViewById(R.id.searchBarView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RealmSearchView);

        searchBar.setHint(typedArray.getResourceId(R.styleable.RealmSearchView_rsvHint, R.string.search));
        int clearDrawableId = typedArray.getResourceId(R.styleable.RealmSearchView_rsvClearDrawable, -1);

        if (clearDrawableId != -1) {
            searchBar.setClearDrawable(getResources().getDrawable(clearDrawableId));
        }

        delaySearch = typedArray.getBoolean(R.styleable.RealmSearchView_rsvDelaySearch, false);
        typedArray.recycle();
        searchBar.addTextChangedListener(new SearchTextWatcher());
        searchBar.getChipGroup().setOnCheckedChangeListener((group, checkedId) -> {
            ((FrameLayout) getParent()).performClick();
        });
    }

    public RecyclerView.OnScrollListener scrollListener = new ScrollListener();

    /*-------------------------------------------------- Classes --------------------------------------------------*/
    public class ScrollListener extends RecyclerView.OnScrollListener {
        public boolean hideKeyboard = false;

        public ScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (!hideKeyboard) {
                        getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
                        RealmSearchView.this.recyclerView.getRecycleView().clearFocus();
                        hideKeyboard = !hideKeyboard;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    hideKeyboard = false;

                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    }

    public class SearchTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString() == null || editable.toString().equals("")) {
                adapter.setRealmResults(null);
            } else {
                adapter.filter(editable.toString());
            }
            String constraint = editable.toString();
            if (delaySearch && searchHandler == null) {
                adapter.removeFooter();
                searchHandler = new Handler();
                searchHandler.postDelayed(new HostState(RealmSearchView.this, constraint), 300);
            }
        }
    }
}
