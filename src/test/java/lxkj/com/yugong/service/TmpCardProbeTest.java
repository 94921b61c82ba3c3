package lxkj.com.yugong.service;

import lxkj.com.yugong.http.Url;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;

public class TmpCardProbeTest extends ServiceTestBase {
    @Test
    public void probe() throws Exception {
        OkHttpClient c = new OkHttpClient();
        for (String n : new String[]{"6222020000000000000", "1234567890123456", "62220"}) {
            System.out.println("PROBE " + Url.CARD_INFO_URL + " -> " + c.newCall(new Request.Builder().url(Url.CARD_INFO_URL + "?cardNo=" + n + "&cardBinCheck=true").build()).execute().body().string());
        }
    }
}
