package com.sylalio.android.manage.update.fileload;

import com.zentalia.common.rx.RxBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 包装下载响应体，读取时经 RxBus 发出进度
 */
public class FileResponseBody extends ResponseBody {

    private final Response originalResponse;
    private BufferedSource bufferedSource;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                private long bytesLoaded;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read > 0) {
                        bytesLoaded += read;
                        RxBus.getDefault().post(new FileLoadEvent(contentLength(), bytesLoaded));
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
