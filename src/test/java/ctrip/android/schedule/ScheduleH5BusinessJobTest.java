/*
 * Tests of the H5 job, which each test gets from the schedule/hybridBusinessJob bus code before
 * running a code on it. One test checks that a QR image answer decodes back to the text that was
 * sent. The other signs in, adds a hotel card, moves its dates on the test server, and checks that
 * the job's code makes the list fetch and show the new dates. The @After hook logs out, so a
 * sign-in does not carry into later tests.
 */
package ctrip.android.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.facebook.react.bridge.WritableNativeMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ctrip.android.bus.Bus;
import ctrip.android.schedule.business.generate.UpdateSmartTripCoreRequest;
import ctrip.android.schedule.business.generate.UpdateSmartTripCoreResponse;
import ctrip.android.schedule.module.mainlist.ScheduleMainFragmentTest;
import ctrip.android.schedule.util.CtsDateUtil;
import ctrip.android.view.h5.plugin.H5BusinessJob;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.android.view.home.CtripHomeActivity;
import ctrip.business.server.ScheduleServer;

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

        // The listener only collects results; get(0) below relies on it being called before
        // doBusinessJob returns.
        job.doBusinessJob("80001", null, new JSONObject().put("qrurl", "https://m.example.com/voucher?id=42"),
            new H5BusinessJob.BusinessResultListener() {
                @Override
                public void businessResult(H5BusinessJob.eBusinessResultCode code, JSONObject result, Object extra) {
                    results.add(result);
                }
            });

        // base64_qr is decoded to PNG bytes and then to a bitmap, whose ARGB pixels feed the ZXing
        // reader; this checks the real image content rather than the string.
        byte[] png = Base64.decode(results.get(0).getString("base64_qr"), Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("https://m.example.com/voucher?id=42", text);
    }

    @After
    public void signOut() {
        ScheduleMainFragmentTest.logOut();
    }

    /** 70005 (an H5 page changed a card's dates on the server): the list asks the server and shows the card as it now holds it. */
    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    public void dateChangeFromAnH5PageReloadsTheCardFromTheServer() throws Exception {
        ScheduleMainFragmentTest.signIn("h5-70005");
        CtripHomeActivity home = ScheduleMainFragmentTest.openScheduleTab();
        Calendar checkIn = Calendar.getInstance();
        checkIn.add(Calendar.DAY_OF_MONTH, 1);
        // Adds a hotel with check-in tomorrow and gets back the added map; sTripId comes back as a
        // Double because numbers in these maps are doubles.
        WritableNativeMap added = (WritableNativeMap) ScheduleMainFragmentTest.addHotel(home, "1001", "湖畔酒店", 2, checkIn.getTimeInMillis(), 2);
        long smartTripId = ((Double) added.toHashMap().get("sTripId")).longValue();
        // Returns to the tab and waits until the card shows, so the list holds it before the
        // server-side dates change.
        ScheduleMainFragmentTest.backToTheTab(home);
        ScheduleMainFragmentTest.waitForText(home, "湖畔酒店");

        // the H5 page moves the stay on the server: in 5 days, for 3 nights
        UpdateSmartTripCoreRequest update = new UpdateSmartTripCoreRequest();
        update.smartTripId = smartTripId;
        update.changeType = 1;
        update.phoneTimeZone = CtsDateUtil.getTimeZoneID();
        // Each date is daysAhead's day string followed by six zeros for the time; the expected
        // labels below use the same offsets of 5 and 8 days.
        update.dateChangeParameterModel.departDate = ScheduleMainFragmentTest.daysAhead(5) + "000000";
        update.dateChangeParameterModel.arriveDate = ScheduleMainFragmentTest.daysAhead(8) + "000000";
        ScheduleServer.answer(update, UpdateSmartTripCoreResponse.class);
        // Records the request count at this point, so the final check looks only at requests made
        // after the date change.
        int asked = ScheduleServer.requests.size();

        H5BusinessJob job = (H5BusinessJob) Bus.callData(home, "schedule/hybridBusinessJob");
        H5Fragment page = new H5Fragment();
        // commitNow attaches the page immediately, so it is in the activity when the job runs with
        // it. The listener is null because the test reads the list rather than a result.
        home.getSupportFragmentManager().beginTransaction().add(page, "h5").commitNow();
        job.doBusinessJob("70005", page, new JSONObject().put("smartTripId", smartTripId), null);

        Calendar newCheckIn = Calendar.getInstance();
        newCheckIn.add(Calendar.DAY_OF_MONTH, 5);
        Calendar newCheckOut = Calendar.getInstance();
        newCheckOut.add(Calendar.DAY_OF_MONTH, 8);
        // Labels use a two-digit month and day in the US locale; checking both labels confirms
        // that the whole stay moved.
        SimpleDateFormat date = new SimpleDateFormat("MM/dd", Locale.US);
        assertNotNull(ScheduleMainFragmentTest.waitForText(home, "入住：" + date.format(newCheckIn.getTime())));
        assertNotNull(ScheduleMainFragmentTest.findText(home.getWindow().getDecorView(), "离店：" + date.format(newCheckOut.getTime())));
        // Slices a copy of the requests from asked onward, so only a list fetch made after the job
        // ran passes.
        assertTrue(new ArrayList<String>(ScheduleServer.requests).subList(asked, ScheduleServer.requests.size()).contains("ScheduleListSearchCoreRequest"));
    }
}
