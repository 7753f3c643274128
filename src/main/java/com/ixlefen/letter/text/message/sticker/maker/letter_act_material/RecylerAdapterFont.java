/*
 * Shows, for each style in Globle.nameStyle, the user's text with every letter a to z replaced by
 * that style's string for it. An empty or single-space text falls back to the word "style" as a
 * sample. The share icon sends the same StyleMaker output through a system share chooser. setName
 * swaps the text and rebinds every row, and the static check1 flag shows or hides the row numbers
 * in all instances.
 */
package com.ixlefen.letter.text.message.sticker.maker.letter_act_material;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlefen.letter.text.message.sticker.maker.R;

public class RecylerAdapterFont extends RecyclerView.Adapter<RecylerAdapterFont.MyViewHolder>{
    String text;
    String[][] namestlyle;
    String[] font;
    Context context;
    int pos;
    public static boolean check1=true;
    int type;
    private static final String TAG = "RecylerAdapterFont";
    public RecylerAdapterFont(Context context, String[] font, String[][] namestlyle, String text,int type) {
        this.context=context;
        this.font=font;
        this.namestlyle=namestlyle;
        this.text=text;
        this.type=type;
    }
    /**
     * Rebinds all rows because each row's content derives from the one shared text.
     */
    public void setName(String newText,int type) {

        text=newText;
        this.type=type;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_view_raw,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if(check1){
            holder.numberlayout.setVisibility(View.VISIBLE);
        }else
        {
            holder.numberlayout.setVisibility(View.GONE);}
        pos=position;
        holder.number.setText(""+(position + 1));
        Log.d(TAG, "onBindViewHolder: "+text );
        if(!(text.equalsIgnoreCase(" "))&&!text.isEmpty()){
            // Lowercasing first means capitals use the same entries as small letters, so the
            // output has no separate capital forms.
            holder.textView.setText(StyleMaker(text.toLowerCase().toCharArray(), Globle.nameStyle[position]));
        }else{
            holder.textView.setText(StyleMaker("Style".toLowerCase().toCharArray(), Globle.nameStyle[position]));
        }
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TEXT", "onClick: "+text.equalsIgnoreCase(" ")+" "+text);
                // Reads the text at click time; only a text of exactly one space is refused.
                if(text.equalsIgnoreCase(" "))
                    Toast.makeText(context, "Please Enter a Text", Toast.LENGTH_SHORT).show();
                else
                    shareIconClick(position);
            }
        });


    }
    private void shareIconClick(int position) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,context.getString(R.string.app_name));
        // Shares the user's text only, without the "Style" fallback shown in the row.
        intent.putExtra(Intent.EXTRA_TEXT, StyleMaker(text.toLowerCase().toCharArray(), Globle.nameStyle[position]));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }


    @Override
    public int getItemCount() {
        // The count comes from font, but rows index Globle.nameStyle by position, so that array
        // needs at least as many entries.
        return font.length;
    }

    @Override
    public long getItemId(int position) {
        // Each font entry must parse as a long, or this throws NumberFormatException.
        return Long.parseLong(font[position]);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView main_boarder, share,  num_boarder;
        TextView textView, number;
        LinearLayout numberlayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            share = itemView.findViewById(R.id.share);
            number = itemView.findViewById(R.id.number);
            numberlayout = itemView.findViewById(R.id.numberlayout);
        }
    }
    /**
     * Maps a char whose c - 'a' is in 0..25 to style[c - 'a'] and copies every other char, so
     * "hi!" gives style[7] + style[8] + "!". Each style array needs 26 entries.
     */
    private String StyleMaker(char[] c,String[] style){

        StringBuffer sb=new StringBuffer();
        for (int i = 0; i <c.length; i++) {

            if((c[i]-'a'>=0 && c[i]-'a'<=25)){
                sb.append(style[c[i]-'a']);
            }else
            {
                sb.append(c[i]);
            }
        }
        return sb.toString();
    }
}
