/*
 * Binds an ArrayList of Bean_Instruction records into striped instruction_list rows showing id,
 * instruction text and meaning, plus an arrow TextView styled with a font loaded from the app
 * assets. Each inflated row gets one Myownclicklistner, which on tap reads the id and name from
 * the row's TextViews and starts Activity_Description. The activity passed to the constructor
 * supplies both the assets and the context for that navigation.
 */
package com.obroto.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obroto.Bean.Bean_Instruction;
import com.obroto.Design.Activity_Description;
import com.obroto.Design.Activity_Instruction;
import com.obroto.R;

import java.util.ArrayList;

public class Adapter_Instruction extends RecyclerView.Adapter<Adapter_Instruction.MyViewHolder> {

    /**
     * Supplies the assets for the arrow font in binding and the context that row clicks start
     * Activity_Description from.
     */
    Activity activity;
    Context context;
    Typeface typeface;
    private ArrayList<Bean_Instruction> InstructionList;

    public Adapter_Instruction(ArrayList<Bean_Instruction> InstructionList, Activity activity){
        this.InstructionList = InstructionList;
        this.activity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_list, parent, false);
        // Attached once per inflated view rather than per bind; because the listener reads the
        // row's TextViews when tapped, it sends whatever data the row currently shows.
        view.setOnClickListener(new Myownclicklistner());

        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Bean_Instruction bean = InstructionList.get(position);

        holder.tvInst_id.setText(bean.getInstruction_Id() +"");
        holder.tvInst_name.setText(bean.getInstruction());
        holder.tvMeaning.setText(bean.getMeaning());

        // Odd positions get #F7F7F7 and even ones #FFFFFF, e.g. 0 white, 1 grey, 2 white; setting
        // a colour in both branches stops a recycled row from keeping its old shade.
        if(position % 2 == 1)
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }
        else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Reloaded on every bind, and set on this row's own arrow.
        typeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        holder.ttfArrow.setTypeface(typeface);
    }


    @Override
    public int getItemCount() {
        return InstructionList.size();
    }

    public void onClick(View v) {
        context.startActivity(new Intent(context, Activity_Instruction.class));
    }

    /**
     * Finds the four row views once per inflation; ttfArrow is package-private so adapters in this
     * package can style it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvInst_id;
        public TextView tvInst_name;
        public TextView tvMeaning;
        TextView ttfArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvInst_id = itemView.findViewById(R.id.datatrasfer_rv_inst_id);
            tvInst_name = itemView.findViewById(R.id.datatransfer_rv_inst_name);
            tvMeaning = itemView.findViewById(R.id.recycler_inst_meaning);
            ttfArrow = itemView.findViewById(R.id.ttf_arrow);

        }
    }

    public interface ClickListener{
        void itemsClicked(View v, int pos);
    }

    /**
     * An inner, non-static class, so it can use the enclosing adapter's activity to start the next
     * screen.
     */
    public class Myownclicklistner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reads the displayed id and name from inside the tapped row and passes both on as
            // String extras under "ID_inst" and "Instruction".
            String ID_Inst = ((TextView) v.findViewById(R.id.datatrasfer_rv_inst_id)).getText().toString();
            String instruct_Name = ((TextView) v.findViewById(R.id.datatransfer_rv_inst_name)).getText().toString();

            Intent intent1 = new Intent(activity, Activity_Description.class);
            intent1.putExtra("ID_inst", ID_Inst);
            intent1.putExtra("Instruction", instruct_Name);
            activity.startActivity(intent1);

        }
    }
}
