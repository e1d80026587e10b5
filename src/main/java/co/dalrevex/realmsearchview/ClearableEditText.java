package co.dalrevex.realmsearchview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.hd.movies.vidman.movcy.R;

import app.security.text.SimpleTextWatcher;

import brameno.library.databinding.ChipBinding;
import brameno.library.databinding.RealmSearchBarBinding;
import brameno.library.widget.MyCardView;

public class ClearableEditText extends MyCardView {

    public RealmSearchBarBinding mBinding;

    public ClearableEditText(Context context) {
        super(context);
        initViews();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mBinding = RealmSearchBarBinding.inflate(LayoutInflater.from(getContext()), null, false);

        View view = mBinding.getRoot();
        addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        setClearIconVisible(false);

        mBinding.btnClear.setOnClickListener(v -> setText(""));
        mBinding.searchBar.requestFocus();
        mBinding.searchBar.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setClearIconVisible(hasText(getText()));
            } else {
                setClearIconVisible(false);
            }
        });

        mBinding.searchBar.addTextChangedListener(new ClearTextWatcher());
        mBinding.chipGroup.removeAllViews();
    }

    public void addChips(String... listChip) {
        mBinding.chipGroup.removeAllViews();

        for (int i = 0; i < listChip.length; i++) {
            ChipBinding binding = ChipBinding.inflate(LayoutInflater.from(getContext()));
            Chip chip = (Chip) binding.getRoot();
            chip.setTextColor(ContextCompat.getColor(getContext(), R.color.textViewHeaderColor));
            chip.setId(i);
            chip.setText(listChip[i]);
            mBinding.chipGroup.addView(chip);
        }
        mBinding.chipGroup.invalidate();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mBinding.searchBar.addTextChangedListener(textWatcher);
    }

    public void enabledChipGroup(boolean isEnabled) {
        mBinding.chipGroup.setVisibility(isEnabled ? VISIBLE : GONE);
    }

    public ChipGroup getChipGroup() {
        return mBinding.chipGroup;
    }

    public String getText() {
        return mBinding.searchBar.getText().toString();
    }

    public boolean hasText(String s){
        return s != null && !s.isEmpty();
    }

    public void setClearDrawable(Drawable drawable) {
        mBinding.btnClear.setImageDrawable(drawable);
    }

    public void setClearIconVisible(boolean visible) {
        mBinding.btnClear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHint(@StringRes int resId) {
        mBinding.layoutSearchBar.setHint(getContext().getString(resId));
    }

    public void setText(String text) {
        mBinding.searchBar.setText(text);
        mBinding.searchBar.setSelection(mBinding.searchBar.getText().length());
    }

    public void setText(@StringRes int text) {
        mBinding.searchBar.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        mBinding.searchBar.setTypeface(typeface);
        mBinding.layoutSearchBar.setTypeface(typeface);
    }

    public void showKeyboard() {
        postDelayed(() -> {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(mBinding.searchBar, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    public class ClearTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            if (mBinding.searchBar.isFocused()) {
                setClearIconVisible(hasText(editable.toString()));
            }
        }
    }
}
