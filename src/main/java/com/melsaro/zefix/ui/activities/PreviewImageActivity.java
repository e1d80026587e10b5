/*
 * Shows a swipeable pager of images for one Cytenix item and lets the user save the visible image
 * to the device gallery. onCreate reads the item and image list that start put into the intent,
 * builds one PreviewImageFragment per image path, and keeps the index and resolution labels in
 * step with the pager through showImageInfo. The download button goes through
 * DownloadClickListener and the generated permission handling. Once storage access is granted,
 * download takes the bitmap already loaded by the visible fragment, writes it with saveBitmap, and
 * broadcasts a media scan. The fragments and images lists must stay in the same order, because
 * both are indexed by pager position.
 */
package com.melsaro.zefix.ui.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseActivity;
import com.melsaro.zefix.databinding.ActivityPreviewImagesBinding;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.ui.fragments.PreviewImageFragment;
import com.safedk.android.utils.Logger;
import com.uwetrottmann.tmdb2.entities.Image;

import app.log2.AppUtils;
import app.strings.StringDecryptor;
import app.ui.permission.DownloadClickListener;
import app.ui.permission.DownloadPermissions;
import app.view.system.bar.StatusBarTintHelper;

import app.device2.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import brameno.library.listener.MyOnPageChangeListener;
import brameno.library.ui.adapter.PagerAdapter;

import org.apache.commons.io.FilenameUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates a helper class from this annotation that wraps download with the
 * permission check and routes results to the rationale, never-ask-again and denied methods below,
 * so those methods must stay non-private.
 */
@RuntimePermissions
public class PreviewImageActivity extends BaseActivity {

    /**
     * Source retention means this annotation is discarded at compile time and carries nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PreviewType{}

    public static final String PREVIEW_TYPE_BACKDROP = StringDecryptor.decrypt("");

    public static final String PREVIEW_TYPE_POSTER = StringDecryptor.decrypt("");

    /**
     * Intent extra key under which start stores the image list and onCreate reads it back.
     */
    public static final String EXTRA_LIST = StringDecryptor.decrypt("");

    /**
     * Key under which start stores the preview type string.
     */
    public static final String EXTRA_PREVIEW_TYPE = StringDecryptor.decrypt("");

    private ActivityPreviewImagesBinding mBinding = null;

    private PagerAdapter pagerAdapter = null;
    /**
     * Holds one PreviewImageFragment per image, in the same order as images. download casts
     * entries back to PreviewImageFragment, so no other fragment type may be added.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Cytenix cytenix = null;
    /**
     * Replaced in onCreate by the deserialized list from the intent, and indexed by pager position
     * in showImageInfo.
     */
    private List<Image> images = new ArrayList<>();

    private void scanMediaFile(File photo){

        Logger2.logError(photo);

        Intent mediaScanIntent = new Intent(StringDecryptor.decrypt(""));

        Uri contentUri = Uri.fromFile(photo);

        mediaScanIntent.setData(contentUri);

        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns the result of compress. Any
     * exception, such as a failed insert or open, is logged and turns the result into false. On
     * API 29 and later it inserts a MediaStore row holding the file name and two more column
     * values, then streams into the returned URI. Older versions write directly into a subfolder
     * of the public DCIM directory.
     */
    private boolean saveBitmap(Bitmap bitmap, @NonNull String imageFileName){
        boolean success = true;
        OutputStream fos;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                ContentResolver resolver = mContext.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecryptor.decrypt(""), imageFileName);
                contentValues.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                contentValues.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

                // If insert returns null, openOutputStream throws and the catch block reports
                // failure.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos =  resolver.openOutputStream(imageUri);
            }
            else{

                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).toString() + File.separator + StringDecryptor
                        .decrypt("");

                File dir = new File(imagesDir);
                // mkdirs also creates missing parents. Its return value is ignored, so a failed
                // creation only shows up when FileOutputStream throws.
                if(!dir.exists()){
                    dir.mkdirs();
                }

                File image = new File(imagesDir, imageFileName);
                fos = new FileOutputStream(image);
            }

            // The compress result becomes the return value. flush and close still run when
            // compress returns false.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

        }catch (Throwable e){
            Logger2.logThrowable(e);

            success = false;
        }

        return success;
    }

    /**
     * The image list is cast to Serializable, so callers must pass a serializable implementation
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(@NonNull Context context, @NonNull Cytenix cytenix, @NonNull List<Image> images,
                             @NonNull String previewType){

        Intent intent = new Intent(context, PreviewImageActivity.class);

        intent.putExtra(StringDecryptor.decrypt(""), cytenix);

        intent.putExtra(EXTRA_LIST, (Serializable) images);

        intent.putExtra(EXTRA_PREVIEW_TYPE, previewType);

        // Starts the activity through the static wrapper at the end of the class, which logs the
        // call and skips a null intent.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    @Override
    public void logScreenView() {

    }

    /**
     * Runs once both storage permissions are held, either through the generated helper or from
     * onRequestPermissionsResult.
     */
    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void download(){

        // The current pager index picks the fragment. Its bitmap is null until that fragment has
        // loaded, and then nothing is saved and no message is shown.
        PreviewImageFragment fragment = (PreviewImageFragment) fragments.get(mBinding.viewPager.getCurrentItem());

        String url = fragment.getUrl();

        Bitmap bitmap = fragment.getBitmap();

        Logger2.logError(bitmap);

        if(bitmap!=null){

            String title = cytenix.getTitle();

            // Builds the name as item title, then a separator string from StringDecryptor, then
            // the last path segment of the URL. For example, the title Alpha and a URL ending in
            // abc.jpg give Alpha, the separator, and abc.jpg.
            String imageFileName = title +StringDecryptor.decrypt("")+ FilenameUtils.getName(url);

            // Rebuilds the path that the pre-API-29 branch of saveBitmap writes to, and uses it
            // only for the scan broadcast.
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + File.separator + StringDecryptor
                    .decrypt("")+ File.separator+imageFileName;

            File imageFile = new File(imagesDir);

            boolean isSaved = saveBitmap(bitmap, imageFileName);

            // The scan and toast happen only when saveBitmap returns true. A failure is reported
            // only through the log.
            if(isSaved){

                scanMediaFile(imageFile);

                Toast.makeText(PreviewImageActivity.this, getString(R.string.msg_saved_image_to_gallery, imageFileName), Toast.LENGTH_LONG)
                        .show();
            }
        }

    }

    /**
     * Shows a 1-based position over the total. For example, pos 2 with 5 images shows 3, a
     * separator, then 5. pos must be a valid index into images.
     */
    public void showImageInfo(int pos){

        Image image = images.get(pos);

        mBinding.txtTitle.setText((pos+1)+StringDecryptor.decrypt("")+images.size());

        // width is a boxed Integer, so the null check must come first to avoid unboxing null. A
        // width of 0 also hides the resolution label.
        if(image.width!=null && image.width>0){
            mBinding.txtResolution.setText(StringDecryptor.decrypt("")+image.width+StringDecryptor.decrypt("")
                    +image.height+StringDecryptor.decrypt(""));
            mBinding.txtResolution.setVisibility(View.VISIBLE);
        }
        else{
            mBinding.txtResolution.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the labels in step with swipes by forwarding only page selection to showImageInfo.
     */
    public class PageSelectedListener extends MyOnPageChangeListener{

        @Override
        public void onPageSelected(int position) {
            showImageInfo(position);
        }
    }

    /**
     * The generated helper calls this when an explanation is due. The request object lets the
     * shown dialog proceed with or cancel the request.
     */
    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionRationale(PermissionRequest request){
        AppUtils.showStoragePermissionRequest(this, request);
    }

    /**
     * Reached from the generated helper and from onRequestPermissionsResult when the system will
     * no longer show a rationale.
     */
    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionNeverAskAgain(){
        AppUtils.showStoragePermissionDialog(this);
    }

    /**
     * A plain denial leaves the screen unchanged.
     */
    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDenied(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cytenix = (Cytenix) getIntent().getSerializableExtra(StringDecryptor.decrypt(""));

        images = (List<Image>) getIntent().getSerializableExtra(EXTRA_LIST);

        // setContentBinding comes from BaseActivity and returns a general binding, so it is cast
        // to this layout's binding class.
        mBinding = (ActivityPreviewImagesBinding) setContentBinding(R.layout.activity_preview_images);

        StatusBarTintHelper statusBarHelper = new StatusBarTintHelper(this);
        statusBarHelper.setStatusBarColor(this, Color.WHITE);
        statusBarHelper.apply(this);

        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBinding.btnDownload.setOnClickListener(new DownloadClickListener(this));

        // If the list extra is absent, no fragments are created and the pager stays empty.
        if(images!=null){

            for(Image image : images){
                fragments.add(PreviewImageFragment.newInstance(image.file_path));
            }
        }

        pagerAdapter = new PagerAdapter(this, getSupportFragmentManager(), fragments, null);

        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(new PageSelectedListener());

        // Fills the labels for the first page, because a ViewPager does not call onPageSelected
        // for its initial page.
        showImageInfo(0);
    }

    /**
     * Handles request code 3 by hand with the same dispatch the generated helper performs. If all
     * permissions are granted it calls download; otherwise it chooses never-ask-again or plain
     * denial. The code must match the one used when the permissions were requested. Other codes
     * are ignored and super is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 3) {
            // Check if the required permissions have been granted
            if (PermissionUtils.verifyPermissions(grantResults)) {
                download();
            } else {

                // After a denial, if the system would no longer show a rationale, the user has
                // chosen not to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, DownloadPermissions.downloadPermissions)) {
                    onPermissionNeverAskAgain();
                } else {
                    onPermissionDenied();
                }

            }
        }
    }

    /**
     * Logs a fixed debug line, does nothing for a null intent, and otherwise starts the activity
     * from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
