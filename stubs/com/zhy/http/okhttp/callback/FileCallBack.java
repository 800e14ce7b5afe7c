// Stand-in for the okhttputils library's FileCallBack (com.zhy.http.okhttp), which no registry
// serves: it saves a response body as destFileDir/destFileName.
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    public File saveFile(Response response, Handler main) throws IOException {
        final long total = response.body().contentLength();
        // This stub does not create the folder, unlike okhttputils, whose FileCallBack makes
        // destFileDir when it is missing; here a missing folder makes the FileOutputStream below
        // throw.
        File file = new File(destFileDir, destFileName);
        byte[] buffer = new byte[8192];
        long done = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final float progress = total > 0 ? done * 1f / total : 0f;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total);
                    }
                });
            }
        }
        return file;
    }
}
