package co.dalrevex.realmrecyclerview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;

public class LoadMoreListItemView extends FrameLayout {
    public TextView loadingText;

    public LoadMoreListItemView(Context context) {
        super(context);
        inflate(context, R.layout.load_more_item_view, this);
        loadingText = findViewById(R.id.load_more_view_text);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.load_more_item_height)
        );
        setLayoutParams(layoutParams);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
        loadingText.setVisibility(VISIBLE);
    }

    public void setLoadingText(int resId) {
        loadingText.setText(resId);
        loadingText.setVisibility(VISIBLE);
    }
}
