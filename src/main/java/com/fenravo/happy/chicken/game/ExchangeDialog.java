/*
 * Modal dialog that summarizes a list of eggs, showing their number and summed coin value in one
 * line of text. Its one button passes false to the collect callback and then closes the dialog.
 * setOnCollectCallBack must be called before the button can be tapped, because the click handler
 * calls the callback directly.
 */
package com.fenravo.happy.chicken.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenravo.happy.chicken.game.game.model.EggModel;

import java.util.List;

public class ExchangeDialog extends Dialog {

    private TextView mText;
    private List<EggModel> mEggs;

    private Action1<Boolean> mCollectBack;

    public ExchangeDialog(Context context, List<EggModel> eggs) {
        super(context, R.style.dialog);
        mEggs = eggs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // Outside taps are ignored, so the button is the path this code provides for closing it.
        setCanceledOnTouchOutside(false);

        mText = findViewById(R.id.popup_txt);
        // Sums coin over all eggs; for example, eggs worth 5, 5 and 10 are shown as 3 eggs and 20
        // coins through exchange_tips.
        int coin = 0;
        for(EggModel model:mEggs){
            coin+=model.coin;
        }
        mText.setText(getContext().getString(R.string.exchange_tips,mEggs.size(),coin));

        findViewById(R.id.popup_btn_common).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCollectBack.call(false);
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnCollectCallBack(Action1<Boolean> call){
        mCollectBack = call;
    }
}
