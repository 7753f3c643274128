/*
 * Shows, for each style in Globle.numberStyle, the user's text with each digit replaced by that
 * style's glyph for it. When the text is empty or a single space it falls back to "0123456789", so
 * every glyph of the style is visible. StyleMaker does the mapping for both the row and the share
 * icon, which sends the result through a system share chooser. setName replaces the text and
 * rebinds all rows, and the static check flag shows or hides the row numbers.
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

public class RecyclerAdapterNumber extends RecyclerView.Adapter<RecyclerAdapterNumber.MyViewHolder> {
    String text;
    String[][] numberStyle;
    String[] Number;
    Context context;
    int pos;
    public static boolean check=true;
    private static final String TAG = "RecyclerAdapterNumber";
    int type;

    public RecyclerAdapterNumber(Context context, String[] number, String[][] numberStyle, String text,int type) {
        this.context=context;
        this.Number=number;
        this.numberStyle=numberStyle;
        this.text=text;
        this.type=type;
    }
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
        if(check){
            holder.numberlayout.setVisibility(View.VISIBLE);
        }else
        {
            holder.numberlayout.setVisibility(View.GONE);}
        pos=position;
        Log.d(TAG, "onBindViewHolder: "+text );
        if(!(text.equalsIgnoreCase(" "))&&!text.isEmpty()){

            // Lowercasing leaves digits untouched; it only changes letters, which StyleMaker
            // passes through as they are.
            holder.textView.setText(StyleMaker(text.toLowerCase().toCharArray(), Globle.numberStyle[position]));
        }else{
            holder.textView.setText(StyleMaker("0123456789".toLowerCase().toCharArray(), Globle.numberStyle[position]));
        }

        holder.number.setText(""+(position+1));
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TEXT", "onClick: "+text.equalsIgnoreCase(" ")+" "+text);
                // Only a text of exactly one space is refused; an empty text maps to an empty
                // string and is shared as such.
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
        // Shares the mapped user text, without the digit fallback used for display.
        intent.putExtra(Intent.EXTRA_TEXT, StyleMaker(text.toLowerCase().toCharArray(), Globle.numberStyle[position]));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public int getItemCount() {
        // The count comes from Number while the bind indexes Globle.numberStyle by the same
        // position, so that array must be at least as long.
        return Number.length;
    }

    @Override
    public long getItemId(int position) {
        // Each Number entry must parse as a long, or this throws NumberFormatException.
        return Long.parseLong(Number[position]);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView main_boarder, img_share,  num_boarder;
        TextView textView, number;
        LinearLayout numberlayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            img_share = itemView.findViewById(R.id.share);
            number = itemView.findViewById(R.id.number);
            numberlayout = itemView.findViewById(R.id.numberlayout);
        }
    }
    /**
     * Builds the output char by char: a digit d appends style[d] and any other char is copied, so
     * "a12" becomes "a" + style[1] + style[2]. Each style array therefore needs at least 10
     * entries, index 0 for '0' through 9 for '9'.
     */
    private String StyleMaker(char[] c,String[] style){

        StringBuffer sb=new StringBuffer();
        for (int i = 0; i <c.length; i++) {

            if((c[i]-'0'>=0 && c[i]-'9'<=0)){
                sb.append(style[c[i]-'0']);
            }else
            {
                sb.append(c[i]);
            }
        }
        return sb.toString();
    }
}
