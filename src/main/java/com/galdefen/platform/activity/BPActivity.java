/*
 * Opens BP documents in another app. clickDown records a local file path, and clickOpen builds an
 * edit intent for that file, with a MIME type chosen from its extension. clickShare does nothing.
 */
package com.galdefen.platform.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.galdefen.platform.util.StringUtil;
import com.zalneto.bpreaderzonetrylib.activity.BaseBPActivity;

import java.io.File;

/**
 * @description BP 文档查看
 */
public class BPActivity extends BaseBPActivity {
    private String filePath;

    @Override
    protected void clickOpen() {
        // Targets the Olivephone edit action; shows a toast if no installed app handles it.
        Intent intent = new Intent();

        //打开Olivephone
        intent.setAction("com.olivephone.edit");
        // clickOpen depends on clickDown having run first. Until then filePath is null and only a
        // toast is shown.
        if (filePath == null) {
            showToast("请先下载文档");
            return;
        }
        // Only doc, docx and pdf set a type. Any other extension leaves the type null, so the
        // intent carries the file URI with no type.
        String fileType = StringUtil.getFileExtWithPath(filePath, "txt");
        if (fileType.equals("doc")) {
            intent.setType("application/vnd.ms-word");
        } else if (fileType.equals("docx")) {
            intent.setType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        } else if (fileType.equals("pdf")) {
            intent.setType("application/pdf");
        }
        // setData alone would clear the type set above
        intent.setDataAndType(Uri.fromFile(new File(filePath)), intent.getType());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("未找到可打开此文档的应用");
        }
    }

    @Override
    protected void clickDown() {
        showToast("正在下载，请稍后");

        filePath = "name" + ".doc";//此处只是示例，实际应该是系统把文档下载到本地存储路径
    }

    @Override
    protected void clickShare() {

    }

}
