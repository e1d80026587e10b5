/*
 * Renders a fallback ad view inside a NativeExpressView host, using the ad's material and the
 * host's expected width and height. render stores the material, host and click handler in shared
 * fields, attaches this view to the host, and then calls updateLayoutSize. updateLayoutSize picks
 * the preset whose aspect ratio is closest to the expected one, sizes this view, and dispatches to
 * one of three bind methods by the preset's layout type. Each bind method inflates a layout into
 * this view and fills in the image or video, icon, texts and rating. It also wires the click,
 * dismiss, corner and website-link listeners.
 */
package com.bytedance.sdk.openadsdk.core.backup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;
import com.bytedance.sdk.openadsdk.core.request.ConfigKeysI;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.nativeexpress.BackupView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressTemplate;
import com.bytedance.sdk.openadsdk.core.widget.RatioFrameLayout;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;

import app.click.ClickHandler;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

public class BackupExpressView extends BackupView {

    /**
     * Each entry's second argument equals its third divided by its fourth: 300/300 = 1, 300/450 =
     * 2/3 and 300/200 = 3/2. selectTemplate compares the expected ratio against these ratios, and
     * updateLayoutSize falls back to the stored width and height when no expected size is given.
     */
    private static ExpressTemplate[] presetSizes = new ExpressTemplate[]{
            new ExpressTemplate(1, 1f, 300, 300),
            new ExpressTemplate(2, 2f / 3f, 300, 450),
            new ExpressTemplate(3, 3f / 2f, 300, 200)
    };


    private int expressType = 1;
    private ClickHandler adListener;

    /**
     * Host view that this view is added to during render; it supplies the expected size and
     * receives forwarded clicks, so it must be set before updateLayoutSize or handleClick run.
     */
    private NativeExpressView expressView;

    /**
     * Optional dialog closed by the dismiss buttons; it stays null unless setDialog is called.
     */
    private Dialog dialog;

    /**
     * Result of the last inflate; because inflation attaches to this view, the value returned is
     * this view itself, so later lookups search everything inflated into it.
     */
    private View inflatedView;

    public void setDialog(Dialog d) {
        this.dialog = d;
    }


    /**
     * Also stores the context in the inherited field that the image loader, resource lookups and
     * dp conversions read.
     */
    public BackupExpressView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The static accessors come in four identical groups, one per link listener in the bind
     * methods, and each returns the context, material or tag of the given view at click time.
     */
    public static Context getWebsiteContext(BackupExpressView view) {
        return view.context;
    }

    public static AdRequestInfo getWebsiteMaterial(BackupExpressView view) {
        return view.materialMeta;
    }

    public static String getWebsiteSlotId(BackupExpressView view) {
        return view.tag;
    }

    public static Dialog getDialog(BackupExpressView view) {
        return view.dialog;
    }

    public static Context getDetailContext(BackupExpressView view) {
        return view.context;
    }

    public static AdRequestInfo getDetailMaterial(BackupExpressView view) {
        return view.materialMeta;
    }

    public static String getDetailSlotId(BackupExpressView view) {
        return view.tag;
    }

    public static Context getVideoContext(BackupExpressView view) {
        return view.context;
    }

    public static AdRequestInfo getVideoMaterial(BackupExpressView view) {
        return view.materialMeta;
    }

    public static String getVideoSlotId(BackupExpressView view) {
        return view.tag;
    }

    public static Context getLandingContext(BackupExpressView view) {
        return view.context;
    }

    public static AdRequestInfo getLandingMaterial(BackupExpressView view) {
        return view.materialMeta;
    }

    public static String getLandingSlotId(BackupExpressView view) {
        return view.tag;
    }

    /**
     * Fields must be assigned before updateLayoutSize runs, because it and the bind methods read
     * the material and the host's expected size.
     */
    public void render(AdRequestInfo materialMeta, NativeExpressView expressView, ClickHandler adListener) {
        setBackgroundColor(Color.WHITE);
        this.materialMeta = materialMeta;
        this.expressView = expressView;
        this.adListener = adListener;
        // The tag is the slot value that the link listeners pass to TTWebsiteActivity.start.
        tag = StringDecryptor.decrypt("");
        applyRenderParams(renderParams);
        // The view is attached with wrap-content parameters first; updateLayoutSize then
        // overwrites their width and height with the computed pixel size.
        this.expressView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateLayoutSize();
    }

    /**
     * Converts the expected dp size into pixels while keeping the chosen preset's ratio, clamps
     * the result to the screen width, applies it as layout params, and then inflates the matching
     * layout.
     */
    private void updateLayoutSize() {
        ExpressTemplate type = selectTemplate(expressView.getExpectExpressWidth(), expressView.getExpectExpressHeight());
        // try to select ratio
        if (expressView.getExpectExpressWidth() > 0 && expressView.getExpectExpressHeight() > 0) {
            // Landscape keeps the expected height and derives the width. For example, an expected
            // size of 300x200 gives ratio 1.5, which selects the 3/2 preset, so the width becomes
            // 200 * 1.5 = 300 dp and the height 200 dp. Otherwise the width is kept; for 300x450
            // the 2/3 preset gives a height of 300 / (2/3) = 450 dp.
            if (expressView.getExpectExpressWidth() > expressView.getExpectExpressHeight()) {
                this.viewWidth = ScreenUtils.dpToPxInt(context, expressView.getExpectExpressHeight() * type.ratio);
                viewHeight = ScreenUtils.dpToPxInt(context, expressView.getExpectExpressHeight());
            } else {
                this.viewWidth = ScreenUtils.dpToPxInt(context, expressView.getExpectExpressWidth());
                viewHeight = ScreenUtils.dpToPxInt(context, expressView.getExpectExpressWidth() / type.ratio);
            }

        } else {
            // With a missing or non-positive expected dimension, the preset's own dp size is used;
            // that preset is the first one whenever the ratio cannot be computed.
            this.viewWidth = ScreenUtils.dpToPxInt(context, type.width);
            viewHeight = ScreenUtils.dpToPxInt(context, type.height);
        }
        // Shrinks both sides by the same factor when the width overflows the screen. For example,
        // 900 px on a 720 px screen gives a scale of 0.8, so a height of 600 px becomes 480 px.
        if (this.viewWidth > 0 && this.viewWidth > ScreenUtils.getScreenWidth(context)) {
            float scale = (float) ScreenUtils.getScreenWidth(context) / (float) this.viewWidth;
            this.viewWidth = ScreenUtils.getScreenWidth(context);
            this.viewHeight = Float.valueOf(this.viewHeight * scale).intValue();
        }

        // After render, this view is attached, so the existing params are reused and changed in
        // place; new params are created only when none exist.
        ViewGroup.LayoutParams hierarchy = getLayoutParams();
        if (hierarchy == null) {
            hierarchy = new ViewGroup.LayoutParams(this.viewWidth, this.viewHeight);
        }

        hierarchy.width = this.viewWidth;
        hierarchy.height = this.viewHeight;

        setLayoutParams(hierarchy);

        // Layout type 1 maps to the single-image layout, 2 to the video layout and 3 to the group
        // layout; any other value also uses the single-image layout.
        if (type.layoutType == 1) {
            bindSingleImageLayout();
        } else if (type.layoutType == 2) {
            bindVideoLayout();
        } else if (type.layoutType == 3) {
            bindGroupImageLayout();
        } else {
            bindSingleImageLayout();
        }

    }

    /**
     * Inflates the single-image layout, loads the first material image and the icon, sets the
     * title, description and button text, and makes the whole view, the button and the corner
     * label report clicks.
     */
    private void bindSingleImageLayout() {
        inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);

        ImageView mainPic = inflatedView.findViewById(ResourceUtils.getLayoutId(context,
                StringDecryptor.decrypt("")));
        View dismissBtn = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        ImageView logo = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView title = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView desc = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView action = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView corner = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

        View gapLine = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        // The link view may be absent from the layout, so its listener is bound only when it is
        // found.
        if (gapLine != null) {
            gapLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TTWebsiteActivity.start(getWebsiteContext(BackupExpressView.this), getWebsiteMaterial(BackupExpressView.this), getWebsiteSlotId(BackupExpressView.this));
                }
            });
        }

        // Grows the dismiss button's touch area by 15 dp on every side so a small close icon is
        // easier to hit.
        int padSize = (int) ScreenUtils.dpToPxRounded(context, 15.0F);
        ScreenUtils.expandTouchArea(dismissBtn, padSize, padSize, padSize, padSize);
        bindDismissListener(dismissBtn);

        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackupExpressView.this.handleCornerClick();
            }
        });

        // An empty button text keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(materialMeta.getButtonText())) {
            action.setText(materialMeta.getButtonText());
        }

        loadImage(mainPic);

        ImageManager.getInstance().display(materialMeta.getIcon().getUrl(), logo);

        title.setText(getTitle());
        desc.setText(getDescription());

        // The whole view, the action button and the corner label all report clicks through
        // handleClick via the inherited binder.
        bindClickListener(this, true);
        bindClickListener(action, true);
        bindClickListener(corner, true);
    }

    /**
     * Builds the video-style layout. The media frame's ratio depends on the material type, and
     * either a single image or the video view is placed inside it before bindMediaLayout gets the
     * frame.
     */
    private void bindVideoLayout() {
        int type = 0;
        // Without material there is nothing to show, so the method returns before inflating
        // anything.
        if (materialMeta != null) {
            type = materialMeta.getMaterialType();
        } else {
            return;
        }
        inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);
        TTRatingBar2 ratingBar = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        RatioFrameLayout frameLayout = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        View goBack = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        ImageView logo = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView title = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView desc = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView action = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        TextView corner = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

        View gapLine = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
        if (gapLine != null) {
            gapLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TTWebsiteActivity.start(getDetailContext(BackupExpressView.this), getDetailMaterial(BackupExpressView.this), getDetailSlotId(BackupExpressView.this));
                }
            });
        }

        // Clears the media frame so only the image or video added below is shown.
        frameLayout.removeAllViews();
        // Without a video, type 3 uses a 1.91:1 frame with the rating shown; any other type uses a
        // square frame and hides the rating and button. The button text check further down then
        // sets the button's final visibility.
        if (materialMeta.getVideo() == null) {
            if (type == 3) {
                frameLayout.setRatio(1.91f);
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setRatio(1.0f);
                ratingBar.setVisibility(View.GONE);
                action.setVisibility(View.GONE);
            }

            ImageView imageView = new ImageView(frameLayout.getContext());
            imageView.setVisibility(View.VISIBLE);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(imageView);

            loadImage(imageView);
        } else {
            // With a video, type 5 uses 16:9 with a rating, type 50 a square frame without rating
            // or button, and type 15 a 16:9 frame holding an inner 9:16 frame. Other types keep
            // the layout's own ratio.
            if (type == 5) {
                frameLayout.setRatio(16f / 9f);
                ratingBar.setVisibility(View.VISIBLE);
            } else if (type == 50) {
                frameLayout.setRatio(1.0f);
                ratingBar.setVisibility(View.GONE);
                action.setVisibility(View.GONE);
            } else if (type == 15) {
                frameLayout.setRatio(16f / 9f);
                ratingBar.setVisibility(View.VISIBLE);

                RatioFrameLayout innerFrame = new RatioFrameLayout(inflatedView.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                innerFrame.setRatio(9f / 16f);
                frameLayout.addView(innerFrame, params);

                // From here on, frameLayout refers to the inner portrait frame, so the video view
                // and bindMediaLayout both use it instead of the outer 16:9 frame.
                frameLayout = innerFrame;
            }

            // When no video view is available, the frame stays empty.
            View videoView = getVideoView();
            if (videoView != null) {
                frameLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        int padSize = (int) ScreenUtils.dpToPxRounded(context, 15.0F);
        ScreenUtils.expandTouchArea(goBack, padSize, padSize, padSize, padSize);
        bindDismissListener(goBack);

        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackupExpressView.this.handleCornerClick();
            }
        });

        // The button is hidden for type 33 or an empty text, and shown with the material's text
        // otherwise.
        if (!TextUtils.isEmpty(materialMeta.getButtonText()) && type != 33) {
            action.setText(materialMeta.getButtonText());
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility((View.GONE));
        }

        // The rating bar may be missing from the layout; the call passes no comment-count view
        // here.
        if (ratingBar != null) {
            ScreenUtils.bindRating(null, ratingBar, materialMeta, context);
        }

        ImageManager.getInstance().display(materialMeta.getIcon().getUrl(), logo);

        title.setText(getTitle());
        desc.setText(getDescription());

        bindClickListener(this, true);
        bindClickListener(action, true);
        bindClickListener(corner, true);
        // Receives the innermost media frame that holds the image or video.
        bindMediaLayout(frameLayout);
    }

    /**
     * Chooses both the layout and the media frame by material type. Without a video, only types 3
     * and 33 are handled; with one, only types 5, 50 and 15. For any other type it returns without
     * binding anything.
     */
    private void bindGroupImageLayout() {
        if (materialMeta == null) {
            return;
        }
        int type = materialMeta.getMaterialType();
        RatioFrameLayout frameLayout = null;
        if (materialMeta.getVideo() == null) {
            if (type == 3) {
                inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);
            } else if (type == 33) {
                inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);

            }
            // Types other than 3 and 33 inflate nothing here, so the method stops while the field
            // is still unset.
            if (inflatedView == null) {
                return;
            }
            TTRatingBar2 ratingBar = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            frameLayout = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

            // Type 3 gets a 1.91:1 frame and type 33 a square one; the image below fills the
            // frame.
            if (type == 3) {
                frameLayout.setRatio(1.91f);
            } else if (type == 33) {
                frameLayout.setRatio(1.0f);
            }

            View goBack = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            ImageView logo = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

            TextView title = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView desc = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView action = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView corner = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView commentNum = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

            View gapLine = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            if (gapLine != null) {
                gapLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TTWebsiteActivity.start(getVideoContext(BackupExpressView.this), getVideoMaterial(BackupExpressView.this), getVideoSlotId(BackupExpressView.this));
                    }
                });
            }

            int padSize = (int) ScreenUtils.dpToPxRounded(context, 15.0F);
            ScreenUtils.expandTouchArea(goBack, padSize, padSize, padSize, padSize);
            bindDismissListener(goBack);

            corner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BackupExpressView.this.handleCornerClick();
                }
            });

            if (!TextUtils.isEmpty(materialMeta.getButtonText())) {
                action.setText(materialMeta.getButtonText());
                action.setVisibility(View.VISIBLE);
            } else {
                action.setVisibility((View.GONE));
            }

            if (ratingBar != null) {
                ScreenUtils.bindRating(commentNum, ratingBar, materialMeta, context);
            }

            // A new image view filling the frame shows the first material image, if the material
            // has any images.
            ImageView imageView = new ImageView(inflatedView.getContext());
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.addView(imageView, params2);
            loadImage(imageView);

            ImageManager.getInstance().display(materialMeta.getIcon().getUrl(), logo);

            // The title view may be missing from some layouts, so it is set only when found.
            if (title != null) {
                title.setText(getTitle());
            }
            desc.setText(getDescription());

            bindClickListener(this, true);
            bindClickListener(action, true);
            bindClickListener(corner, true);

        } else {
            // The video view is requested before inflation and added only once a frame is known
            // and it is not null.
            View videoView = getVideoView();
            if (type == 5) {
                inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);
                frameLayout = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
                frameLayout.setRatio(16f / 9f);
            } else if (type == 50) {
                inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);
                frameLayout = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
                frameLayout.setRatio(1.0f);
            } else if (type == 15) {
                // Type 15 puts a centred 9:16 frame, full height and wrap-content width, inside
                // the layout's 16:9 frame. The video and bindMediaLayout use the inner frame.
                inflatedView = LayoutInflater.from(context).inflate(ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), this, true);

                RatioFrameLayout ratioLayout = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
                ratioLayout.setRatio(16f / 9f);
                frameLayout = new RatioFrameLayout(inflatedView.getContext());

                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params2.gravity = Gravity.CENTER;
                frameLayout.setRatio(9f / 16f);
                ratioLayout.addView(frameLayout, params2);
            }

            // Covers video types other than 5, 50 and 15, for which no layout or frame was chosen.
            if (inflatedView == null || frameLayout == null) {
                return;
            }

            if (videoView != null) {
                frameLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            TTRatingBar2 ratingBar = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            View goBack = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            ImageView logo = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView title = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

            TextView desc = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView action = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView corner = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            TextView commentNum = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));

            View gapLine = inflatedView.findViewById(ResourceUtils.getLayoutId(context, StringDecryptor.decrypt("")));
            if (gapLine != null) {
                gapLine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TTWebsiteActivity.start(getLandingContext(BackupExpressView.this), getLandingMaterial(BackupExpressView.this), getLandingSlotId(BackupExpressView.this));
                    }
                });
            }

            int padSize = (int) ScreenUtils.dpToPxRounded(context, 15.0F);
            ScreenUtils.expandTouchArea(goBack, padSize, padSize, padSize, padSize);
            bindDismissListener(goBack);

            corner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BackupExpressView.this.handleCornerClick();
                }
            });

            if (!TextUtils.isEmpty(materialMeta.getButtonText())) {
                action.setText(materialMeta.getButtonText());
                action.setVisibility(View.VISIBLE);
            } else {
                action.setVisibility((View.GONE));
            }

            if (ratingBar != null) {
                ScreenUtils.bindRating(commentNum, ratingBar, materialMeta, context);
            }
            ImageManager.getInstance().display(materialMeta.getIcon().getUrl(), logo);

            if (title != null) {
                title.setText(getTitle());
            }
            desc.setText(getDescription());

            bindClickListener(this, true);
            bindClickListener(action, true);
            bindClickListener(corner, true);
            bindMediaLayout(frameLayout);
        }
    }

    /**
     * Shows only the first image of the material; with an empty list the view is left unchanged.
     */
    private void loadImage(ImageView imageView) {
        if (materialMeta.getImageList().isEmpty()) {
            return;
        }
        ConfigKeysI image = materialMeta.getImageList().get(0);
        String url = image.getUrl();
        ImageManager.getInstance().display(url, imageView);
    }

    /**
     * Picks the preset whose aspect ratio is closest to the expected one.
     *
     * @return presetSize
     */
    private ExpressTemplate selectTemplate(int expectWidth, int expectHeight) {
        try {
            // A zero expected height gives an infinite or NaN ratio instead of an exception. Every
            // interval is then infinite or NaN, none passes the comparison, and the first preset
            // is kept.
            float expectRatio = Float.valueOf(expectWidth) / Float.valueOf(expectHeight);
            ExpressTemplate defaultType = presetSizes[0];
            float minInterval = Float.MAX_VALUE;

            for (ExpressTemplate type : presetSizes) {
                float interval = Math.abs(type.ratio - expectRatio);
                // Because the comparison is "<=", a tie goes to the later preset. For example, a
                // ratio exactly between 1 and 3/2 picks the 3/2 preset.
                if (interval <= minInterval) {
                    defaultType = type;
                    minInterval = interval;
                }
            }

            return defaultType;
        } catch (Throwable t) {
            // Any failure falls back to the first, square preset.
            return presetSizes[0];
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The condition is always true, so measuring always goes through the parent class.
        if (!false) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    /**
     * Forwards clicks from the bound views to the host view with the same area, type and info;
     * before render sets the host, clicks are ignored.
     */
    @Override
    public void handleClick(View clickArea, final int type, AdInfoBuilder info) {
        if (expressView != null) {
            expressView.dispatchClick(clickArea, type, info);
        }
    }

    /**
     * Makes the given button close the dialog set through setDialog; a missing button is skipped.
     */
    private void bindDismissListener(View dismissBtn) {
        if (dismissBtn == null) {
            return;
        }

        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is looked up at click time, so a dialog set after binding is still
                // closed, and with none set the click does nothing.
                if (getDialog(BackupExpressView.this) != null) {
                    getDialog(BackupExpressView.this).dismiss();
                }
            }
        });
    }

}
