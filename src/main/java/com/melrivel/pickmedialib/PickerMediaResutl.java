/*
 * Holder that parseResult returns, pairing the caller's request code with the picked items.
 */
package com.melrivel.pickmedialib;

import java.util.ArrayList;
import java.util.List;

/** The picker's answer: whether anything was picked, the caller's request code, and the picks. */
public class PickerMediaResutl {
    private final int requestCode;
    private final List<MediaModel> resultData;

    public PickerMediaResutl(int requestCode, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        // null becomes an empty list, so getResultData never returns null and isPicker needs no
        // null check.
        this.resultData = resultData == null ? new ArrayList<>() : resultData;
    }

    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
