// Stand-in for zxing's barcode scanner screen: a text field and a button take the place of the camera
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gn.app.custom.R;

public class CaptureActivity extends Activity {
    /** 扫描结果的广播，ScanManage 监听它并读 "data" */
    public static final String ACTION_SCAN_RESULT = "com.android.receive_scan_action";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setId(R.id.et_scan_code);
        code.setHint("输入条码");
        code.setSingleLine();
        Button ok = new Button(this);
        ok.setId(R.id.btn_scan_ok);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                if (TextUtils.isEmpty(text)) return;
                // The result leaves only as a broadcast to this package, with no setResult. A
                // caller using startActivityForResult gets RESULT_CANCELED, unlike zxing, which
                // returns a result intent.
                sendBroadcast(new Intent(ACTION_SCAN_RESULT).setPackage(getPackageName()).putExtra("data", text));
                finish();
            }
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
