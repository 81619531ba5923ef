package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.bramerel.suit.square.util.CutOkHttpUtils;
import com.miribex.instaboxsnap.cutout.CutItem;
import com.miribex.instaboxsnap.cutout.util.CutPasteUtils;
import com.miribex.instaboxsnap.cutout.util.CutRsaUtils;
import com.miribex.stylephotocollage.widget.material.LibMaterialsActivity;
import com.miribex.stylephotocollage.widget.sticker_online.online.SgOkHttpClient;
import com.miribex.stylephotocollage.widget.sticker_online.scrollviewPager.GroupRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;

/** The materials server and the segmentation stand-in, reached at the app's fixed hosts by its own clients. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialsServerTest {
    private final AtomicReference<String> answer = new AtomicReference<>();

    @Before
    public void start() {
        MaterialsServer.start();
    }

    @Test
    public void stickerStoreGetsTheServersGroups() throws Exception {
        SgOkHttpClient.getInstance(RuntimeEnvironment.getApplication()).asyncStickersPost(new SgOkHttpClient.ResponseListener() {
            @Override
            public void onResponseSuccess(String responseStr) {
                answer.set(responseStr);
            }

            @Override
            public void onResponseFail(IOException e) {
                answer.set("failed: " + e);
            }
        });
        List<GroupRes> groups = LibMaterialsActivity.parseGroups(RuntimeEnvironment.getApplication(), await());
        assertEquals(1, groups.size());
        List<GroupRes> packs = groups.get(0).getGroupresList();
        assertEquals("Cute", packs.get(0).getGroup_name());
        assertEquals("https://s1.materials.example/files/stickers/shapes.zip", packs.get(1).getSticker_zip());
    }

    @Test
    public void segmentationAnswersAMaskOfThePostedPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 45, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(21, 9, 42, 30, red);
        HashMap<String, String> form = new HashMap<>();
        form.put("data", CutRsaUtils.encrypt("{\"data\":\"app.box.com\"}", CutRsaUtils.PublurKey));
        form.put("img", CutPasteUtils.bitmap2String(photo));
        CutOkHttpUtils.postAsync("https://img.photo-service.example/Ad_library/public/and/BoxSnap/getSegment", form, 10,
                new CutOkHttpUtils.ResponseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        answer.set("failed: " + e);
                    }

                    @Override
                    public void onResponse(String responseString) {
                        answer.set(responseString);
                    }
                });
        com.alibaba.fastjson.JSONObject response = JSON.parseObject(await());
        assertEquals(200, response.getIntValue("status"));
        CutItem item = JSON.parseObject(response.getString("data"), CutItem.class);
        Bitmap mask = CutPasteUtils.string2Bitmap(item.getScoremap());
        assertNotNull(mask);
        assertEquals(60, mask.getWidth());
        assertEquals(45, mask.getHeight());
        assertEquals(255, Color.blue(mask.getPixel(31, 20)));
        assertEquals(0, Color.blue(mask.getPixel(5, 5)));
        CutItem.Person person = item.getPerson_info()[0];
        assertTrue(Math.abs(person.getLeft() - 21) <= 1 && Math.abs(person.getTop() - 9) <= 1);
        assertTrue(Math.abs(person.getWidth() - 21) <= 2 && Math.abs(person.getHeight() - 21) <= 2);
    }

    /** The answer, idling the main looper (where SgOkHttpClient delivers) until it comes. */
    private String await() throws InterruptedException {
        for (int i = 0; i < 300 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("no answer from the server", answer.get());
        assertTrue(answer.get(), !answer.get().startsWith("failed"));
        return answer.get();
    }
}
