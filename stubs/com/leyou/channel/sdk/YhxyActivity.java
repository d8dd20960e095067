// Stands in for the outside channel SDK's privacy page, which NoticeDilog.openYinsi starts by name:
// a plain page with its title and a line saying what it stands in for; back closes it.
package com.leyou.channel.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YhxyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("隐私政策");
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText(getTitle() + "\n\n此页代替渠道SDK的隐私政策页面。按返回键关闭。");
		setContentView(text);
	}
}
