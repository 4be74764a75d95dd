/*
 * Drives each OCR request family (bank card, ID card and its retry, driver licence, vehicle
 * licence and its retry, order info, protocol) through its static Api call against a local
 * OcrServer that is started for every test. Request parameters come from the static setters of
 * OcrBaseParam, which every test shares, so setUp rewrites them before each run. A Recorder
 * subclass catches the callbacks, and await blocks until onFinish. The test then checks the bean
 * parsed from the answer and, through lastRequest, the fields the server recorded. Most tests then
 * call failWith(500) and expect the next call to end in onFailed.
 */
package com.webank.mbank.ocr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.webank.mbank.http.HttpCall;
import com.webank.mbank.http.HttpRequests;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.feiyu.app.TestServer;
import stub.ocr.OcrServer;

/** Each request family through its Api against the OCR stand-in: the answer parsed into its bean, then an outage. */
@RunWith(RobolectricTestRunner.class)
public class OcrApiTest {
    /**
     * A new server for each test; its requests list is what lastRequest reads.
     */
    private OcrServer server;
    /**
     * The path comes from the PICTURE_PROPERTY system property; the bank card test expects the
     * server to report the file's length as received.
     */
    private File picture;

    /** Keeps what reached the callback; subclassed anonymously so that its type argument is found. */
    abstract static class Recorder<T> implements HttpCall.Callback<T> {
        /**
         * Stays null when the call fails, which assertServerError checks.
         */
        T result;
        HttpCall.ErrorType errorType;
        /**
         * HTTP status passed to onFailed; 500 in the outage cases.
         */
        int code;
        boolean started;
        /**
         * await waits on this flag alone, so result and errorType are read once onFinish has run.
         */
        boolean finished;

        @Override
        public void onStart(HttpCall call) {
            started = true;
        }

        @Override
        public void onSuccess(HttpCall call, T result) {
            this.result = result;
        }

        @Override
        public void onFailed(HttpCall call, HttpCall.ErrorType errorType, int code, String msg, IOException e) {
            this.errorType = errorType;
            this.code = code;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        /**
         * Returns this so a test can chain ok.await().result; the two asserts fail the test if
         * onStart never ran or onFinish was not reached within the wait.
         */
        Recorder<T> await() throws InterruptedException {
            TestServer.await(() -> finished);
            assertTrue(started);
            assertTrue(finished);
            return this;
        }
    }

    @Before
    public void setUp() throws IOException {
        server = OcrServer.start();
        picture = new File(System.getProperty(OcrServer.PICTURE_PROPERTY));
        // OcrBaseParam holds these statically, so every test sets them here and starts from the
        // same values; for example orderNo "order-1" is echoed by the bank card and driver licence
        // answers.
        OcrBaseParam.setOrderNo("order-1");
        OcrBaseParam.setDeviceInfo("robolectric");
        // Cleared because the retry tests set the id from a first answer, and a static id would
        // otherwise stay set for the next test.
        OcrBaseParam.setOcrId(null);
        OcrBaseParam.setBizScene("scene-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String path) {
        return server.url() + path;
    }

    /**
     * The latest entry in the server's requests list, a map of field name to value; it throws if
     * no request has arrived yet.
     */
    private Map<String, String> lastRequest() {
        return server.requests.get(server.requests.size() - 1);
    }

    /**
     * Common outage check: the callback must finish with no result, an HTTP error type and status
     * 500.
     */
    private static <T> void assertServerError(Recorder<T> recorder) throws InterruptedException {
        recorder.await();
        assertNull(recorder.result);
        assertEquals(HttpCall.ErrorType.HTTP, recorder.errorType);
        assertEquals(500, recorder.code);
    }

    @Test
    public void bankCardIsRecognisedFromTheUploadedPicture() throws Exception {
        Recorder<BankCardOcrApi.BankCardOcrResponse> ok = new Recorder<BankCardOcrApi.BankCardOcrResponse>() { };
        BankCardOcrApi.recognizeBankCard(url("ocr/bankcard"), picture, ok);
        BankCardOcrApi.BankCardOcrResponse response = ok.await().result;
        // Code "0" is the success answer; compare the "1" answer in
        // requestWithoutPictureGetsTheServersError.
        assertEquals("0", response.code);
        assertEquals("6222000011112222", response.result.bankcardNo);
        assertEquals("order-1", response.result.orderNo);
        // setUp cleared the ocrId, so this id comes from the server's answer, not from the
        // request.
        assertNotNull(response.result.ocrId);
        // The server records the uploaded imageFile part's size as text, so it must equal the
        // file's length in bytes.
        assertEquals(String.valueOf(picture.length()), lastRequest().get("imageFile.bytes"));
        assertEquals("robolectric", lastRequest().get("deviceInfo"));

        // From here on the server answers with status 500, and the library reports that through
        // onFailed, not onSuccess.
        server.failWith(500);
        Recorder<BankCardOcrApi.BankCardOcrResponse> failed = new Recorder<BankCardOcrApi.BankCardOcrResponse>() { };
        BankCardOcrApi.recognizeBankCard(url("ocr/bankcard"), picture, failed);
        assertServerError(failed);
    }

    @Test
    public void idCardAndItsRetryAnswerTheTwoSides() throws Exception {
        // cardType "0" is sent for the first side; the retry below switches to "1" and sends the
        // first answer's ocrId along with it.
        OcrBaseParam.setCardType("0");
        Recorder<IdCardOcrApi.IdCardOcrResponse> front = new Recorder<IdCardOcrApi.IdCardOcrResponse>() { };
        IdCardOcrApi.recognizeIdCard(url("ocr/idcard"), picture, front);
        IdCardResult result = front.await().result.result;
        assertEquals("张三", result.name);
        assertEquals("110101199001010000", result.idcard);
        assertEquals("0", lastRequest().get("cardType"));

        OcrBaseParam.setCardType("1");
        OcrBaseParam.setOcrId(result.ocrId);
        Recorder<IdCardRetryOcrApi.IdCardRetryOcrResponse> back = new Recorder<IdCardRetryOcrApi.IdCardRetryOcrResponse>() { };
        IdCardRetryOcrApi.recognizeIdCardRetry(url("ocr/idcard/retry"), picture, back);
        IdCardResult retried = back.await().result.result;
        // The retry answer carries the same id and adds fields such as the issuing authority.
        assertEquals(result.ocrId, retried.ocrId);
        assertEquals("北京市公安局东城分局", retried.authority);

        server.failWith(500);
        Recorder<IdCardOcrApi.IdCardOcrResponse> failed = new Recorder<IdCardOcrApi.IdCardOcrResponse>() { };
        IdCardOcrApi.recognizeIdCard(url("ocr/idcard"), picture, failed);
        assertServerError(failed);
    }

    @Test
    public void driverLicenseIsRecognised() throws Exception {
        Recorder<DriverLicenseOcrApi.DriverLicenseOcrResponse> ok = new Recorder<DriverLicenseOcrApi.DriverLicenseOcrResponse>() { };
        DriverLicenseOcrApi.recognizeDriverLicense(url("ocr/driverlicense"), picture, ok);
        DriverLicenseOcrResult result = ok.await().result.result;
        assertEquals("C1", result.driveClass);
        assertEquals("order-1", result.orderNo);
        // No test here sets channel, so "0" is what the Api sends on its own; bizScene is setUp's
        // "scene-1".
        assertEquals("0", lastRequest().get("channel"));
        assertEquals("scene-1", lastRequest().get("bizScene"));

        server.failWith(500);
        Recorder<DriverLicenseOcrApi.DriverLicenseOcrResponse> failed = new Recorder<DriverLicenseOcrApi.DriverLicenseOcrResponse>() { };
        DriverLicenseOcrApi.recognizeDriverLicense(url("ocr/driverlicense"), picture, failed);
        assertServerError(failed);
    }

    @Test
    public void vehicleLicenseAndItsRetryEchoTheSide() throws Exception {
        OcrBaseParam.setVehicleLicenseSide("0");
        Recorder<VehicleLicenseOcrApi.VehicleLicenseOcrResponse> front = new Recorder<VehicleLicenseOcrApi.VehicleLicenseOcrResponse>() { };
        VehicleLicenseOcrApi.recognizeVehicleLicense(url("ocr/vehiclelicense"), picture, front);
        VehicleLicenseResult result = front.await().result.result;
        assertEquals("京A00000", result.plateNo);
        // The side sent in the request is echoed in the result: "0" here, "1" in the retry.
        assertEquals("0", result.vehicleLicenseSide);

        OcrBaseParam.setVehicleLicenseSide("1");
        OcrBaseParam.setOcrId(result.ocrId);
        Recorder<VehicleLicenseRetryOcrApi.VehicleLicenseRetryOcrResponse> back = new Recorder<VehicleLicenseRetryOcrApi.VehicleLicenseRetryOcrResponse>() { };
        VehicleLicenseRetryOcrApi.recognizeVehicleLicenseRetry(url("ocr/vehiclelicense/retry"), picture, back);
        VehicleLicenseResult retried = back.await().result.result;
        assertEquals("1", retried.vehicleLicenseSide);
        assertEquals(result.ocrId, retried.ocrId);
        assertEquals("110000000000", retried.fileNumber);
        assertEquals("scene-1", lastRequest().get("bizScene"));

        server.failWith(500);
        Recorder<VehicleLicenseOcrApi.VehicleLicenseOcrResponse> failed = new Recorder<VehicleLicenseOcrApi.VehicleLicenseOcrResponse>() { };
        VehicleLicenseOcrApi.recognizeVehicleLicense(url("ocr/vehiclelicense"), picture, failed);
        assertServerError(failed);
    }

    @Test
    public void orderInfoIsSentAsJson() throws Exception {
        // userId is set only in this test and is read back from the recorded request, together
        // with setUp's orderNo.
        OcrBaseParam.setUserId("user-7");
        Recorder<OrderInfoApi.OrderInfoResponse> ok = new Recorder<OrderInfoApi.OrderInfoResponse>() { };
        OrderInfoApi.queryOrderInfo(url("ocr/orderinfo"), ok);
        OrderInfoApi.OrderInfoResponse response = ok.await().result;
        assertEquals("0", response.code);
        assertNotNull(response.result);
        assertEquals("user-7", lastRequest().get("userId"));
        assertEquals("order-1", lastRequest().get("orderNo"));

        server.failWith(500);
        Recorder<OrderInfoApi.OrderInfoResponse> failed = new Recorder<OrderInfoApi.OrderInfoResponse>() { };
        OrderInfoApi.queryOrderInfo(url("ocr/orderinfo"), failed);
        assertServerError(failed);
    }

    @Test
    public void protocolIsFetched() throws Exception {
        Recorder<ProtocolApi.ProtocolResponse> ok = new Recorder<ProtocolApi.ProtocolResponse>() { };
        ProtocolApi.queryProtocol(url("ocr/protocol"), ok);
        // The answer's fields are parsed into the nested ProtocolData bean.
        ProtocolApi.ProtocolData data = ok.await().result.result;
        assertEquals("1", data.needAuth);
        assertEquals("身份证识别服务协议", data.protocolName);

        server.failWith(500);
        Recorder<ProtocolApi.ProtocolResponse> failed = new Recorder<ProtocolApi.ProtocolResponse>() { };
        ProtocolApi.queryProtocol(url("ocr/protocol"), failed);
        assertServerError(failed);
    }

    @Test
    public void requestWithoutPictureGetsTheServersError() throws Exception {
        Recorder<BankCardOcrApi.BankCardOcrResponse> none = new Recorder<BankCardOcrApi.BankCardOcrResponse>() { };
        // A null picture still produces a request; the server's refusal comes back as a normal
        // answer, so it reaches onSuccess with code "1" and msg "no picture", not onFailed.
        BankCardOcrApi.recognizeBankCard(url("ocr/bankcard"), null, none);
        BankCardOcrApi.BankCardOcrResponse response = none.await().result;
        assertEquals("1", response.code);
        assertEquals("no picture", response.msg);
        assertNull(response.result);
    }

    @Test
    public void clientIsConfiguredAndCancelledBeforeItsFirstRequest() {
        // A fresh client before any request: getConfig already returns a config, and cancelling by
        // a tag, or by null, must not throw when nothing is queued.
        HttpRequests requests = new HttpRequests();
        assertNotNull(requests.getConfig());
        requests.cancel("tag");
        requests.cancel(null);
    }
}
