/*
 * Card view that shows a stored targeted information banner and acts on it. refreshUI runs at
 * construction and fills the title, message, colours, optional image and action button from the
 * banner that AppUtils.getTargetMessage returns. It hides the card when there is no activated
 * banner with a title, or when any step throws. consumeBanner runs the banner's action, either
 * posting it on the default EventBus or opening a URL. Unless dismissAfterClick was turned off, it
 * then clears the banner, writes the message back as JSON and hides the card. dismissBanner does
 * the clearing and hiding without the action.
 */
package brameno.library.widget.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.safedk.android.utils.Logger;

import brameno.library.databinding.LayoutInformationBannerBinding;
import brameno.library.network.model.TargetInformationBanner;
import brameno.library.network.model.TargetMessage;
import brameno.library.widget.MyCardView;

import app.security.Decryptor;
import model.wrapper.BannerInfoHolder;
import app.common.widget.helper.BannerClickListener;
import app.common.widget.helper.CloseClickListener;
import app.common.widget.helper.LearnMoreClickListener;
import app.log2.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class InformationBannerCardViewHelper extends MyCardView {

    /**
     * Defaults to true. The data-binding attribute brameno_dismissAfterClick can set it false, so
     * that consumeBanner leaves the stored banner and the card in place.
     */
    private boolean dismissAfterClick = true;

    public InformationBannerCardViewHelper(@NonNull Context context) {
        super(context);
        setupBinding();
    }

    public InformationBannerCardViewHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupBinding();
    }

    public InformationBannerCardViewHelper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBinding();
    }

    public LayoutInformationBannerBinding mBinding;


    /**
     * Inflates without a parent, then adds the root at index 0, filling the card, so it is drawn
     * beneath any children the card already holds. refreshUI runs here, so every new instance
     * reads the stored banner.
     */
    private void setupBinding() {
        mBinding = LayoutInformationBannerBinding.inflate(LayoutInflater.from(getContext()), null, false);
        addView(mBinding.getRoot(), 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        refreshUI();
    }

    private void handleAction(TargetInformationBanner banner) {
        if (banner == null) return;
        String actionType = banner.getActionType();
        // resolve the action type the way a string switch does: hash code first, then equality
        int action = -1;
        int hashCode = actionType.hashCode();
        if (hashCode != 96801) {
            if (hashCode == 116079 && actionType.equals(Decryptor.decrypt(""))) {
                action = 1;
            }
        } else if (actionType.equals(Decryptor.decrypt(""))) {
            action = 0;
        }
        // Action 0 posts a BannerInfoHolder wrapping the banner on the default EventBus. Action 1
        // opens the banner's item as a URI, prepending a fixed prefix when the item lacks a marker
        // substring. Any other action type does nothing.
        switch (action) {
            case 0:
                EventBus.getDefault().post(new BannerInfoHolder(banner));
                break;

            case 1:
                // A null or empty item skips building the intent.
                if (!TextUtils.isEmpty(banner.getItem())) {
                    String url = banner.getItem();
                    if (!url.contains(Decryptor.decrypt(""))) {
                        url = Decryptor.decrypt("") + url;
                    }

                    Intent intent = new Intent(Decryptor.decrypt(""), Uri.parse(url));
                    startActivitySafely(getContext(), intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads the message from storage again rather than using the one refreshUI saw, and runs the
     * action before any dismissal. When dismissing, it rewrites the whole message, not just the
     * banner.
     */
    public void consumeBanner() {
        Context context = getContext();
        TargetMessage targetMessage = AppUtils.getTargetMessage(context);
        TargetInformationBanner banner = targetMessage.getInformationBanner();
        handleAction(banner);

        if (dismissAfterClick) {
            targetMessage.setInformationBanner(null);
            AppUtils.writeTextFile(context, Decryptor.decrypt(""), targetMessage.toJson());

            setVisibility(GONE);
        }
    }

    /**
     * Does the same clearing, writing and hiding as consumeBanner, but on a message the caller
     * supplies, without running the action and regardless of dismissAfterClick.
     */
    public void dismissBanner(TargetMessage targetMessage) {
        targetMessage.setInformationBanner(null);
        AppUtils.writeTextFile(getContext(),
                Decryptor.decrypt(""), targetMessage.toJson());

        setVisibility(GONE);
    }

    /**
     * Receives the result of the fetch that refreshUI starts, on the UI-thread executor passed
     * there. On success the decoded bitmap is not used; the image view is handed the picture URL
     * instead. On failure the image view is hidden.
     */
    public class BannerImageSubscriber extends BaseBitmapDataSubscriber {
        public final TargetInformationBanner banner;

        public BannerImageSubscriber(TargetInformationBanner banner) {
            this.banner = banner;
        }

        @Override
        public void onNewResultImpl(@Nullable Bitmap bitmap) {
            mBinding.image.setImageURI(banner.getPictureUrl());
        }

        @Override
        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            mBinding.image.setVisibility(GONE);
        }
    }

    public void refreshUI() {
        // Does nothing in the layout editor preview.
        if (isInEditMode()) return;

        TargetMessage targetMessage = AppUtils.getTargetMessage(getContext());
        try {
            if (targetMessage != null && targetMessage.getInformationBanner() != null
                    && !TextUtils.isEmpty(targetMessage.getInformationBanner().getTitle())
                    && targetMessage.isActivated()) {

                TargetInformationBanner info = targetMessage.getInformationBanner();

                // All three listeners are rebound on every refresh and each is given this view.
                // The close listener also gets the message read here.
                mBinding.btnClose.setOnClickListener(new CloseClickListener(this, targetMessage));

                mBinding.txtLearnMore.setOnClickListener(new LearnMoreClickListener(this));
                this.setOnClickListener(new BannerClickListener(this));
                // Colour strings pass through AppUtils.parseColorOrDefault with the banner's
                // default. If Color.parseColor still rejects the result, its
                // IllegalArgumentException reaches the catch below and hides the card.
                mBinding.getRoot().setBackgroundColor(
                        Color.parseColor(AppUtils.parseColorOrDefault(
                                info.getBackgroundColor(), TargetInformationBanner.DEFAULT_BACKGROUND_COLOR
                        )));

                if (!TextUtils.isEmpty(info.getPictureUrl())) {
                    mBinding.image.setVisibility(VISIBLE);

                    Uri uri = Uri.parse(info.getPictureUrl());
                    BaseBitmapDataSubscriber imageSubscriber = new BannerImageSubscriber(info);
                    UiThreadImmediateExecutorService executorService = UiThreadImmediateExecutorService.getInstance();
                    ImageRequest imageRequest = ImageRequest.fromUri(uri);
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Evicting the URI first makes each refresh fetch the image again rather than
                    // reuse a cached copy. The subscriber then sets the image or hides it.
                    imagePipeline.evictFromCache(uri);
                    DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
                    dataSource.subscribe(imageSubscriber, executorService);
                } else {
                    mBinding.image.setVisibility(GONE);
                }

                mBinding.txtDescription.setText(info.getMessage());

                // The font colour is applied to both the title and the description, and only when
                // one is given; otherwise the layout's own colours remain.
                if (!TextUtils.isEmpty(info.getFontColor())) {
                    int textColor = Color.parseColor(
                            AppUtils.parseColorOrDefault(
                                    info.getFontColor(), TargetInformationBanner.DEFAULT_FONT_COLOR));
                    mBinding.txtDescription.setTextColor(textColor);
                    mBinding.txtTitle.setTextColor(textColor);
                }

                if (!TextUtils.isEmpty(info.getTitle())) {
                    mBinding.txtTitle.setText(info.getTitle());
                    mBinding.txtTitle.setVisibility(VISIBLE);
                } else {
                    mBinding.txtTitle.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(info.getActionText())) {
                    mBinding.txtLearnMore.setText(info.getActionText());

                    // The action text colour also becomes the button's stroke colour, so the text
                    // and outline match.
                    if (!TextUtils.isEmpty(info.getActionTextColor())) {
                        int textColor = Color.parseColor(
                                AppUtils.parseColorOrDefault(
                                        info.getActionTextColor(), TargetInformationBanner.DEFAULT_ACTION_FONT_COLOR));

                        mBinding.txtLearnMore.setTextColor(textColor);
                        mBinding.txtLearnMore.setStrokeColor(ColorStateList.valueOf(textColor));
                    }

                    mBinding.txtLearnMore.setVisibility(VISIBLE);
                } else {
                    mBinding.txtLearnMore.setVisibility(GONE);
                }

                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            String msg = new StringBuilder("").append(e.getMessage()).append("\n\n").append(targetMessage).toString();
            if (msg != null) {
                targetMessage.toPrettyJson();
            }
            // Any exception during binding leaves the card hidden.
            setVisibility(GONE);
        }
    }

    /**
     * Static adapter that data binding calls for the brameno_dismissAfterClick attribute; it
     * forwards to the instance setter.
     */
    @BindingAdapter("brameno_dismissAfterClick")
    public static void setDismissAfterClick(InformationBannerCardViewHelper helper, boolean dismissAfterClick) {
        helper.setDismissAfterClick(dismissAfterClick);
    }

    public void setDismissAfterClick(boolean dismissAfterClick) {
        this.dismissAfterClick = dismissAfterClick;
    }

    /**
     * Logs the call and returns on a null intent, otherwise starts the activity with the given
     * context. A URI that no installed activity handles makes startActivity throw
     * ActivityNotFoundException to the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
