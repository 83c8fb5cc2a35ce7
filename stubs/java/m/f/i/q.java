package m.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RxHttp's form request (RxHttp is not served by any registry). b(cls) posts the form
 * on an IO thread and parses the JSON answer into cls with Gson. In cache mode
 * REQUEST_NETWORK_FAILED_READ_CACHE a successful answer is stored under a key made from the URL
 * and the parameters less the excluded keys, and a failed request is answered from that store.
 */
public class q extends o {

    q(String path) {
        super(path);
    }

    public <T> ObservableCall<T> b(Class<T> cls) {
        Observable<T> observable = Observable.fromCallable(() -> new Gson().fromJson(execute(), cls))
                .subscribeOn(Schedulers.io());
        return new ObservableCall<>(observable);
    }

    String execute() throws IOException {
        boolean cached = m.e_2.cacheMode == m.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE && m.e_2.cacheDir != null;
        File cacheFile = cached ? new File(m.e_2.cacheDir, cacheKey()) : null;
        try {
            String body = post();
            if (cached) {
                store(cacheFile, body);
            }
            return body;
        } catch (IOException e) {
            if (cached && cacheFile.isFile()) {
                log("network failed, answering from cache: " + e);
                return new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8);
            }
            throw e;
        }
    }

    private String post() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url()).post(form.build()).build();
        log("POST " + request.url() + " " + params);
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            log(response.code() + " " + body);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            return body;
        }
    }

    String cacheKey() {
        StringBuilder key = new StringBuilder(url());
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!m.e_2.excludedKeys.contains(e.getKey())) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the answer, then drops the oldest entries while the cache is over its size. */
    private static synchronized void store(File file, String body) throws IOException {
        File dir = file.getParentFile();
        dir.mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= m.e_2.cacheMaxSize || f.equals(file)) {
                continue;
            }
            total -= f.length();
            f.delete();
        }
    }
}
