package live.feiyu.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import live.feiyu.app.TestServer;
import stub.ocr.OcrServer;

@RunWith(RobolectricTestRunner.class)
public class TxAiUtilTest {
    private OcrServer server;

    @Before
    public void setUp() throws Exception {
        server = OcrServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bankOcrSendsThePictureAndDeliversTheCardNumber() throws Exception {
        final List<String> numbers = new ArrayList<>();
        final List<Boolean> failures = new ArrayList<>();
        new TxAiUtil(RuntimeEnvironment.getApplication(), "bankOcr", new TxAiUtil.OnOcrResult() {
            @Override
            public void onOcrSuccess(String s) {
                numbers.add(s);
            }

            @Override
            public void onOcrFail() {
                failures.add(true);
            }
        });
        TestServer.await(() -> !numbers.isEmpty() || !failures.isEmpty());

        assertEquals(1, numbers.size());
        assertEquals("6222000011112222", numbers.get(0));
        assertFalse(failures.contains(true));
        Map<String, String> request = server.requests.get(0);
        assertEquals("ocr/bankcard", request.get("path"));
        long pictureBytes = new File(System.getProperty(OcrServer.PICTURE_PROPERTY)).length();
        assertEquals(String.valueOf(pictureBytes), request.get("imageFile.bytes"));
    }
}
