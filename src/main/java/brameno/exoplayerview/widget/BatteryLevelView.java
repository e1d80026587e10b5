package brameno.exoplayerview.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.security.Decryptor;

public class BatteryLevelView extends View {

    public float strokeWidth = 2;// Độ dày đường outline theo chiều x
    public float batteryHeight = 30; // Chiều dài viền pin
    public float bodyWidth = 55; // Chiều rộng viền chính pin
    public float capHeight = 15; // Chiều cao viền cap pin
    public float capWidth = 5; // Chiều rộng viền cap pin
    public float padding = 1;//Khoảng cách giữa viền outline và mức pin
    public float innerHeight = batteryHeight - (2 * (padding) + strokeWidth);//Chiều dài mức pin
    public float innerWidth = bodyWidth - (2 * padding + strokeWidth);//Chiều rộng mức pin
    public float power = 10;//Phần trăm pin : 0 -> 100
    public boolean charging = false; // Tình trạng sạc pin

    public int viewWidth;
    public int viewHeight;

    public Paint outlinePaint;
    public Paint fillPaint;

    public RectF capRect;
    public RectF bodyRect;
    public RectF levelRect;

    public BroadcastReceiver batteryReceiver = new BatteryLevelReceiver();

    public BatteryLevelView(Context context) {
        this(context, null);
    }

    public BatteryLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //Khởi tạo outline paint
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.GRAY);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);

        //Khởi tạo fill paint
        fillPaint = new Paint();
        fillPaint.setColor(getPowerColor());
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);

        //Khởi tạo body hình chữ nhật
        bodyRect = new RectF(capWidth, 0, bodyWidth, batteryHeight);

        //Khởi tạo đầu dương pin
        float capLeft = 0;
        float capTop = (batteryHeight - capHeight) / 2;
        float capRight = capWidth;
        float capBottom = capTop + capHeight;
        capRect = new RectF(capLeft, capTop, capRight, capBottom);

        //Khởi tạo mức pin
        float levelLeft = capWidth + (strokeWidth / 2) + padding + (innerWidth * (100 - power) / 100);
        float levelTop = (strokeWidth / 2) + padding;
        float levelRight = bodyWidth - padding * 2;
        float levelBottom = levelTop + innerHeight;
        levelRect = new RectF(levelLeft, levelTop, levelRight, levelBottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Decryptor.decrypt("")));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        //Di chuyển viewport về điểm có tọa độ center view
        canvas.translate(viewWidth / 2, viewHeight / 2);

        //Vẽ thân pin
        canvas.drawRoundRect(bodyRect, 2, 2, outlinePaint);//Vẽ hình nền pin
        canvas.drawRoundRect(capRect, 2, 2, outlinePaint);//Vẽ đầu dương pin
        canvas.drawRect(levelRect, fillPaint);

        canvas.restore();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    // Cài đặt mức pin
    public void setPower(float power) {
        //Nếu mức pin < 0, đặt mức pin là 0
        this.power = (power < 0) ? 0 : power;

        //Khởi tạo mức pin
        fillPaint.setColor(getPowerColor());
        float levelLeft = capWidth + (strokeWidth / 2) + padding + (innerWidth * (100 - this.power) / 100);
        float levelTop = (strokeWidth / 2) + padding;
        float levelRight = bodyWidth - 2 * padding;
        float levelBottom = levelTop + innerHeight;
        levelRect = new RectF(levelLeft, levelTop, levelRight, levelBottom);

        invalidate();
    }

    // Lấy màu mức pin : xanh nếu đang sạc, đỏ nếu mức pin <= 15%, vàng nếu mức pin <= 30%, còn lại là màu trắng
    private int getPowerColor() {
        if (this.charging)
            return Color.GREEN;//Đang được sạc
        else if (this.power <= 15) {
            return Color.RED;
        } else if (this.power <= 30) {
            return Color.YELLOW;
        } else {
            return Color.WHITE;
        }
    }

    public class BatteryLevelReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //Xác định xem pin đang được sạc hay không
            int status = intent.getIntExtra(Decryptor.decrypt(""), -1);
            charging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);

            //Lấy trạng thái pin
            int level = intent.getIntExtra(Decryptor.decrypt(""), -1);
            int scale = intent.getIntExtra(Decryptor.decrypt(""), -1);

            //Phần trăm của mức pin
            float powerLevel = (float) (level * 100) / scale;
            setPower(powerLevel);
        }
    }
}
