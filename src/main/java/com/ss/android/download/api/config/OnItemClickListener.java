package com.ss.android.download.api.config;

/** Item click callback; the manager only stores it on the task. */
public interface OnItemClickListener {
}
