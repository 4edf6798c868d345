/*
 * Empty FileProvider subclass; all content-URI handling comes from FileProvider itself.
 */
package com.sylalio.android.manage.update;

import android.support.v4.content.FileProvider;

public class DownloadFileProvider extends FileProvider {
}
