/*
 * Lists decorated name templates in a RecyclerView. Row i prints Globle.artstyle[i] with
 * Arrays.toString and replaces each "Style" with the user's text, or with "Name" when the text is
 * empty or a single space. setName swaps in new text and rebinds every row, and the share icon
 * sends the same string through a system share chooser. The static checkart flag shows or hides
 * the row numbers in every adapter instance on the next bind.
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

import java.util.Arrays;

public class RecyclerAdapterArt extends RecyclerView.Adapter<RecyclerAdapterArt.MyViewHolder> {
    String text;
    String[][] ArtStyle;
    String[] Art;
    Context context;
    int pos;
    public static boolean checkart = true;
    private static final String TAG = "RecyclerAdapterArt";
    int type;

    public RecyclerAdapterArt(Context context, String[] art, String[][] artStyle, String text, int type) {
        this.context=context;
        this.Art=art;
        this.ArtStyle=artStyle;
        this.text=text;
        this.type=type;
    }
    /**
     * Full refresh, since every row's output depends on the one shared text.
     */
    public void setName(String newText,int type) {

        text=newText;
        this.type=type;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.art_row_view,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (checkart){
            holder.numberlayout.setVisibility(View.VISIBLE);
        } else
        {
            holder.numberlayout.setVisibility(View.GONE);}
        // Badge numbers start at 1 while positions start at 0.
        holder.number.setText(""+(position+1));
        Log.d(TAG, "onBindViewHolder: "+text );

        // Besides the empty string, only a text that is exactly one space counts as blank here.
        if(!(text.equalsIgnoreCase(" "))&&!text.isEmpty()){
            // Arrays.toString adds brackets and comma separators, so a template {"~Style~"} with
            // text "Ann" shows as "[~Ann~]"; every "Style" occurrence is replaced.
            holder.textView.setText(Arrays.toString(Globle.artstyle[position]).replace("Style",text));
        }else{
            holder.textView.setText(Arrays.toString(Globle.artstyle[position]).replace("Style","Name"));
        }

        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TEXT", "onClick: "+text.equalsIgnoreCase(" ")+" "+text);
                // The click reads the text field at click time, not the text from bind time, so a
                // later setName changes what is shared; only a single space is refused with a
                // toast.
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
        intent.putExtra(Intent.EXTRA_TEXT, Arrays.toString(Globle.artstyle[position]).replace("Style",text));
        // Needed for startActivity when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public int getItemCount() {
        // The row count comes from Art while row content comes from Globle.artstyle, so that array
        // must have at least as many entries.
        return Art.length;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView main_boarder, img_share, img_un_fav, num_boarder;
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
}
