/*
 * Binds one PlayerMenuModel into a text row of a player menu, appending a fixed decrypted suffix
 * to its data and coloring the text to show whether the entry is selected.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.PlayerMenuModel;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class Zefix_PlayerMenuHolder<T,V> extends Zefix_BaseHolder {
    private Context mContext;
    private TextView mTitle;
    public Zefix_PlayerMenuHolder(View itemView) {
        super(itemView);
        // The item's context is kept so each bind can resolve color resources.
        mContext = itemView.getContext();
        mTitle = itemView.findViewById(R.id.tv_title);
    }
    public static Zefix_PlayerMenuHolder CreateHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_menu,parent,false);
        return new Zefix_PlayerMenuHolder(itemView);
    }

    @Override
    public void updateView(Object obj) {
        PlayerMenuModel data = (PlayerMenuModel) obj;
        this.mTitle.setText(LogFormatter.newBuilderFromString("").append(data.getData()).append(StringDecryptor.decrypt("EA==")).toString());

        // Every bind sets a color, orange_grey for the selected entry and white otherwise, so a
        // reused row never keeps a previous entry's highlight.
        if(data.getIsSelected() == true) {
            this.mTitle.setTextColor(this.mContext.getResources().getColor(R.color.orange_grey));
        } else {
            this.mTitle.setTextColor(this.mContext.getResources().getColor(com.hd.movies.vidman.movcy.R.color.white));
        }
    }
}
