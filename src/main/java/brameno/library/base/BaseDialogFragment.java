/*
 * Base class for data-binding dialogs. It inflates the subclass layout, looks up a toolbar title
 * view, and sizes the window on resume from fullscreen and percentage settings. onViewCreated
 * finds the title and then calls initToolbar; onActivityCreated calls setupUI. setEnableFullscreen
 * must be called before onCreate, where the style is chosen, and the percentage setters before
 * onResume, where the window layout is applied.
 */
package brameno.library.base;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import app.security.Decryptor;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends AppCompatDialogFragment {
    /**
     * Set true in onResume and false in onDestroy; setTitle writes text only while it is true.
     */
    public boolean isAlive = true;
    public T mBinding = null;
    /**
     * This class only reads this field, so it stays null unless set from outside, and getSubTitle
     * then returns an empty string.
     */
    public TextView txtSubTitle = null; // Tiêu đề phụ trên toolbar
    public TextView txtTitle = null; // Tiêu đề chính trên toolbar

    private boolean enableFullscreen = false;
    /**
     * -1 means unset. Any value at or below 0, or at or above 1, leaves the default size. For
     * example, 0.8 on a 1080-pixel-wide display gives a width of 864.
     */
    private float percentWidth = -1;// Chiều rộng dialog theo phần trăm
    private float percentHeight = -1;// Chiều cao dialog theo phần trăm
    public AppCompatImageView mButtonBack = null;// Button back toolbar

    private void initToobar() {
        if (mBinding != null && mBinding.getRoot() != null) {
            // The title is looked up only when the layout has a view with id toolbar. txtTitle can
            // still end up null if there is no txtTitle view.
            if (mBinding.getRoot().findViewById(R.id.toolbar) != null) {
                txtTitle = mBinding.getRoot().findViewById(R.id.txtTitle);
            }
        }
        // Called whether or not a toolbar was found, so subclasses must handle a null txtTitle.
        initToolbar();
    }

    private void updateTitleVisibility() {
        if (txtTitle != null) {
            // An empty title is set to GONE so the blank view takes no space.
            if (!TextUtils.isEmpty(txtTitle.getText())) {
                txtTitle.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
        }
        if (txtSubTitle != null) {
            if (!TextUtils.isEmpty(txtSubTitle.getText())) {
                txtSubTitle.setVisibility(View.VISIBLE);
            } else {
                txtSubTitle.setVisibility(View.GONE);
            }
        }
    }

    public abstract int layoutId();

    public abstract void initToolbar();

    public abstract void logScreenView();

    public abstract void setupUI();

    public CharSequence getSubTitle() {
        return txtSubTitle == null ? "" : txtSubTitle.getText();
    }

    public CharSequence getTitle() {
        return txtTitle == null ? "" : txtTitle.getText();
    }

    /**
     * Close dialog
     */
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupUI();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set before super.onCreate creates the dialog. A theme of 0 keeps the
        // default theme.
        if (!enableFullscreen) {
            setStyle(STYLE_NO_TITLE, 0);
        } else {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutId() == 0) {
            throw new RuntimeException(Decryptor.decrypt(""));
        }
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        isAlive = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        isAlive = true;
        Window window = getDialog().getWindow();
        if (enableFullscreen && window != null) {
            // In fullscreen the width is widened to the screen and the background made
            // transparent.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (percentWidth >= 1 || percentWidth <= 0) {
            super.onResume();
        }
        if (window != null) {
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            // Starts from MATCH_PARENT in fullscreen or WRAP_CONTENT otherwise, then a valid
            // percentage overrides it. For example, percentHeight 0.5 on a 1920-pixel-tall display
            // gives 960.
            int width = enableFullscreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!(percentWidth >= 1 || percentWidth <= 0)) {
                width = (int) (size.x * percentWidth);
            }

            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!(percentHeight >= 1 || percentHeight <= 0)) {
                height = (int) (size.y * percentHeight);
            }
            // setLayout overrides the width written through the attributes above with the computed
            // width and height.
            window.setLayout(width, height);
            window.setGravity(Gravity.CENTER);
        }
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tints the status bar with the app's colorPrimaryDark.
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        initToobar();
    }

    public void setButtonBack(AppCompatImageView button) {
        // Null hides any previously set button and removes its listener, but keeps the reference.
        if (button == null) {
            if (mButtonBack != null) {
                mButtonBack.setVisibility(View.GONE);
                mButtonBack.setOnClickListener(null);
            }
            return;
        }
        this.mButtonBack = button;
        this.mButtonBack.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        this.mButtonBack.setVisibility(View.VISIBLE);
        // The back button dismisses the dialog through closeDialog.
        this.mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }


    public void setEnableFullscreen(boolean enableFullscreen) {
        this.enableFullscreen = enableFullscreen;
    }

    /**
     * Thiết lập chiều cao dialog theo phần trăm chiều cao màn hình.
     */
    public void setPercentHeightDialog(float percentageHeight) {
        this.percentHeight = percentageHeight;
    }

    /**
     * Thiết lập chiều rộng dialog theo phần trăm chiều rộng màn hình.
     */
    public void setPercentWidthDialog(float percentageWidth) {
        this.percentWidth = percentageWidth;
    }

    /**
     * Set title
     */
    public void setTitle(@StringRes int value) {
        setTitle(getString(value));
    }

    /**
     * Set title
     */
    public void setTitle(String value) {
        // The text is written only while alive, but visibility is refreshed either way.
        if (isAlive) {
            if (txtTitle != null) {
                txtTitle.setText(value);
            }
        }
        updateTitleVisibility();
    }

}
