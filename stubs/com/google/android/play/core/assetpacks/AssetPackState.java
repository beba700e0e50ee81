// Stand-in for Play asset delivery's AssetPackState (not served on Maven Central): one pack's state snapshot.
package com.google.android.play.core.assetpacks;

public class AssetPackState {
    /** Status values. */
    public static final int PENDING = 1, DOWNLOADING = 2, TRANSFERRING = 3, COMPLETED = 4, FAILED = 5,
            CANCELED = 6, NOT_INSTALLED = 8;
    /** Error codes. */
    public static final int NO_ERROR = 0, PACK_UNAVAILABLE = -2, INTERNAL_ERROR = -100;

    private final String name;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final int transferProgressPercentage;

    /**
     * Play Core's AssetPackState is abstract and built only by the library, while this stub is a
     * plain value class that any caller can construct.
     */
    public AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, int transferProgressPercentage) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
    }

    public String name() {
        return name;
    }

    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public int transferProgressPercentage() {
        return transferProgressPercentage;
    }
}
