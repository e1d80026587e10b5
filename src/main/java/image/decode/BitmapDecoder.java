package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 图片解码器，处理 byte[] → Bitmap 的采样与尺寸调整。
 * <p>
 * 核心职责：
 * 1. 两阶段解码：先探测宽高，再根据 ScaleType 计算目标尺寸与采样率。
 * 2. 默认使用 ARGB_4444 配置，单像素 2 字节。
 * <p>
 * 采样算法：
 * - inSampleSize 为 2 的幂。
 * - 计算公式基于目标尺寸与原图尺寸的比例。
 */
public class BitmapDecoder {

    // 默认配置
    public static final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_INSIDE;
    // ARGB_4444：每像素 2 字节
    public static final Bitmap.Config defaultConfig = Bitmap.Config.ARGB_4444;


    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;

    /**
     * @param width     目标宽度（0 表示不限制）
     * @param height    目标高度
     * @param scaleType 缩放模式，决定解码策略
     * @param config    位图像素配置（仅在未设置目标尺寸时使用）
     */
    public BitmapDecoder(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config config) {
        this.config = config;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    /**
     * 计算解码后的目标尺寸（单个方向）。
     * <p>
     * 根据 ScaleType 的缩放语义调整目标尺寸：
     * - FIT_XY：忽略宽高比，直接使用请求尺寸
     * - CENTER_CROP：覆盖目标，取较大的计算尺寸
     * - 其他模式：适应目标，取较小的计算尺寸
     * <p>
     * 计算公式基于"宽高比守恒"原则：
     * <pre>
     * srcRatio = srcHeight / srcWidth
     * 若计算尺寸超出/不足目标，按比例缩放
     * </pre>
     * <p>
     * 边界处理：
     * - reqWidth=0 && reqHeight=0：不限制，返回原图尺寸
     * - reqWidth=0：按高度等比缩放
     * - reqHeight=0：返回 reqWidth
     */
    public static int computeSize(int reqWidth, int reqHeight, int srcWidth, int srcHeight, ImageView.ScaleType scaleType) {
        // 不限制尺寸，返回原图宽度
        if (reqWidth == 0 && reqHeight == 0)
            return srcWidth;
        // FIT_XY：忽略宽高比，直接使用请求尺寸
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (reqWidth == 0)
                return srcWidth;
            return reqWidth;
        }
        // 未限制宽度：按高度等比缩放
        if (reqWidth == 0)
            return (int) (srcWidth * ((double) reqHeight / srcHeight));
        // 未限制高度：按宽度缩放
        if (reqHeight == 0)
            return reqWidth;
        // 宽高比例
        double ratio = (double) srcHeight / srcWidth;
        // CENTER_CROP：覆盖目标，取较大计算尺寸
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if ((double) reqWidth * ratio < reqHeight) {
                return (int) (reqHeight / ratio);
            }
            return reqWidth;
        }
        // 其他模式：适应目标，取较小计算尺寸
        if ((double) reqWidth * ratio > reqHeight) {
            return (int) (reqHeight / ratio);
        }
        return reqWidth;
    }

    /**
     * 解码图片字节数组为 Bitmap。
     * <p>
     * 解码流程：
     * 1. 若未设置目标尺寸，按 config 直接解码原图。
     * 2. 设置 inJustDecodeBounds=true，探测原图宽高（不分配内存）。
     * 3. 计算 targetWidth/targetHeight、inSampleSize。
     * 4. 设置 inJustDecodeBounds=false，执行实际解码。
     * 5. 精确缩放到目标尺寸。
     * <p>
     * inSampleSize 计算：
     * - 从 1 开始，每次翻倍（2, 4, 8...），取最大的 ≤ needRatio 的值。
     * - needRatio = min(srcWidth/targetWidth, srcHeight/targetHeight)。
     * <p>
     * 内存优化：
     * - inSampleSize=2 时，解码内存仅需原图的 1/4。
     * - inSampleSize=4 时，解码内存仅需原图的 1/16。
     * <p>
     * 缩放精度：
     * inSampleSize 因是 2 的幂，可能不精确，需再通过 createScaledBitmap 微调。
     */
    public Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 未设置目标尺寸：直接解码原图
        if (width == 0 && height == 0) {
            options.inPreferredConfig = config;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        // 第一阶段：探测原图尺寸（不分配 Bitmap 内存）
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // 计算目标尺寸
        int targetWidth = computeSize(width, height, w, h, scaleType);
        int targetHeight = computeSize(height, width, h, w, scaleType);
        // 第二阶段：计算 inSampleSize
        options.inJustDecodeBounds = false;
        double needRatio = Math.min((double) w / targetWidth, (double) h / targetHeight);
        float sampleSize = 1.0f;
        // 取最大的 ≤ needRatio 的 2 的幂
        while (sampleSize * 2.0f <= needRatio) {
            sampleSize *= 2.0f;
        }
        options.inSampleSize = (int) sampleSize;
        // 第三阶段：执行实际解码
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // 精确缩放到目标尺寸（inSampleSize 可能不精确）
        if (bitmap != null && (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight)) {
            Bitmap bout = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (bout != bitmap) {
                bitmap.recycle();
            }
            bitmap = bout;
        }
        return bitmap;
    }
}
