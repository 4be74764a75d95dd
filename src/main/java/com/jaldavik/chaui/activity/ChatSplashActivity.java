/*
 * Splash screen that starts the shared WebSocket client, asks for storage, camera and audio
 * permissions, then moves to ChatActivity once all are granted. If any permission is refused, it
 * shows a permission dialog instead, and either button on that dialog closes the app screen.
 */
package com.jaldavik.chaui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jaldavik.chaui.R;
import com.jaldavik.chaui.widget.SetPermissionDialog;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketSetting;

import io.reactivex.functions.Consumer;

public class ChatSplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both steps run 100 ms after onCreate on the main thread's Handler, so the splash layout
        // can be shown first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initChatClient();//初始化客户端
                requestPermisson();//请求权限
            }
        }, 100);

    }

    private void initChatClient() {
        WebSocketSetting options = new WebSocketSetting();
        String url = "wss://echo.websocket.org";
        options.setConnectUrl(url);
        // 10 * 1000 gives a connect timeout of 10000 ms.
        options.setConnectTimeout(10 * 1000);
        options.setConnectionLostTimeout(60);
        options.setReconnectFrequency(40);
        //设置断网后是否需要重连
        options.setReconnectWithNetworkChanged(true);
        // init stores these settings for the shared WebSocketHandler, and start opens the
        // connection. Later code reaches the socket through WebSocketHandler, not through a field
        // of this activity.
        WebSocketHandler.init(options).start();
    }

    private void requestPermisson() {
        // RxPermissions emits a single Boolean that is true only when every listed permission is
        // granted.
        new RxPermissions(ChatSplashActivity.this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO

        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    startActivity(new Intent(ChatSplashActivity.this, ChatActivity.class));
                    // finish removes the splash from the back stack, so Back in the chat screen
                    // does not return here.
                    finish();
                } else {

                    final SetPermissionDialog setRoutesDialog= new SetPermissionDialog(ChatSplashActivity.this);
                    setRoutesDialog.show();
                    // onLeftClick and onRightClick both only finish this activity, so a refusal
                    // always ends on the splash closing.
                    setRoutesDialog.setConfirmCancelListener(new SetPermissionDialog.OnConfirmCancelClickListener() {
                        @Override
                        public void onLeftClick() {

                            finish();
                        }

                        @Override
                        public void onRightClick() {
                            finish();
                        }
                    });


                }
            }
        });

    }
}
