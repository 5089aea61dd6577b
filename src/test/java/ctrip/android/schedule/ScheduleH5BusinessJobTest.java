package ctrip.android.schedule;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;
import ctrip.android.view.h5.plugin.H5BusinessJob;

/**
 * H5 pages run their codes through the job the host gets from schedule/hybridBusinessJob.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleH5BusinessJobTest {

    @Test
    public void qrCodeComesBackAsBase64ImageOfTheUrl() throws Exception {
        Bus.register(new ScheduleBusObject("schedule"));
        H5BusinessJob job = (H5BusinessJob) Bus.callData(RuntimeEnvironment.getApplication(), "schedule/hybridBusinessJob");
        final List<JSONObject> results = new ArrayList<>();

        job.doBusinessJob("80001", null, new JSONObject().put("qrurl", "https://m.example.com/voucher?id=42"),
            new H5BusinessJob.BusinessResultListener() {
                @Override
                public void businessResult(H5BusinessJob.eBusinessResultCode code, JSONObject result, Object extra) {
                    results.add(result);
                }
            });

        byte[] png = Base64.decode(results.get(0).getString("base64_qr"), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("https://m.example.com/voucher?id=42", text);
    }
}
