/*
 * Host activity that runs the base AppActivity behaviour first and then forwards each lifecycle
 * event, new intents and activity results to the QYManager SDK, passing this activity.
 */
package com.pi.plugin_qianyou;

import android.content.Intent;

import com.pgame.sdkall.QYManager;
import com.pi.pi_app.AppActivity;

public class QianyouActivity extends AppActivity {

    /*
     *各个生命周期函数需要调用千游接口
     */

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QYManager.getInstace().onReStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QYManager.getInstace().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QYManager.getInstace().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Destruction calls sdkDestroy, which takes no activity, unlike the other lifecycle
        // forwards.
        QYManager.getInstace().sdkDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for every request code are passed on unfiltered, so the SDK also sees results of
        // requests it did not start.
        QYManager.getInstace().onActivityResult(this, requestCode, resultCode, data);
    }
}
