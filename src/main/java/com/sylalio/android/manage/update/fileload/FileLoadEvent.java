/*
 * Immutable progress snapshot of a download: bytes so far against the total.
 */
package com.sylalio.android.manage.update.fileload;

/**
 * 下载进度事件，由 FileResponseBody 经 RxBus 发给 FileCallback
 */
public class FileLoadEvent {

    private final long total;
    private final long bytesLoaded;

    /**
     * Total comes first, so new FileLoadEvent(1000, 250) means 250 of 1,000 bytes.
     */
    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
