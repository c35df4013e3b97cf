/*
 * Shows a list of Bean_Instruction records as RecyclerView rows built from the instruction_list
 * layout, each with the instruction id, its text and its meaning. The adapter keeps the caller's
 * list object, not a copy, so the row count and bound data follow whatever that list holds. On
 * each bind, a tap handler goes on the row's inner layout. It reads the id and name back from the
 * row's TextViews and starts Activity_Description with them as string extras, using the context
 * given to the constructor.
 */
package com.obroto.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroto.Bean.Bean_Instruction;
import com.obroto.Design.Activity_Description;
import com.obroto.R;

import java.util.List;

public class Adapter_Dashboard_Search extends RecyclerView.Adapter<Adapter_Dashboard_Search.MyViewHolder>{

         private List<Bean_Instruction> bean_InstList;
         /**
          * Starts Activity_Description on row taps; the intent sets no new-task flag, so an
          * Activity context is expected here.
          */
         Context context;


    public static class MyViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout mainLinearLayout;
        public TextView tvInst_id;
        public TextView tvInst_name;
        public TextView tvMeaning;
        static TextView ttfArrow;
        public LinearLayout linearLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            init(itemView);

            ttfArrow = itemView.findViewById(R.id.datatrasfer_rv_inst_id);
            ttfArrow = itemView.findViewById(R.id.datatransfer_rv_inst_name);
            ttfArrow = itemView.findViewById(R.id.recycler_inst_meaning);

            itemView.setTag(itemView);

        }


        /**
         * Caches the row's views once per holder so binding only has to set text; linearLayout is
         * the view that receives taps.
         */
        public void init(View itemView) {
            tvInst_id = itemView.findViewById(R.id.datatrasfer_rv_inst_id);
            tvInst_name = itemView.findViewById(R.id.datatransfer_rv_inst_name);
            tvMeaning = itemView.findViewById(R.id.recycler_inst_meaning);
            linearLayout = itemView.findViewById(R.id.linearlayout_datalist);
            mainLinearLayout = itemView.findViewById(R.id.linearlayout_main_datalist);
        }

    }




    public Adapter_Dashboard_Search(List<Bean_Instruction> bean_InstList, Context context){
        this.bean_InstList = bean_InstList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return  myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Bean_Instruction bean = bean_InstList.get(position);

        // Appending "" turns the int id into a String; setText(int) would instead look the number
        // up as a string resource id.
        holder.tvInst_id.setText(bean.getInstruction_Id() +"");
        holder.tvInst_name.setText(bean.getInstruction());
        holder.tvMeaning.setText(bean.getMeaning());

        // A fresh listener is set on every bind and replaces the previous one, which matters
        // because rows are recycled for other positions.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the TextViews inside the tapped layout and reads what is displayed, so
                // the id reaches the next screen as text, not as an int.
                String ID_Inst = ((TextView) v.findViewById(R.id.datatrasfer_rv_inst_id)).getText().toString();
                String instruct_Name = ((TextView) v.findViewById(R.id.datatransfer_rv_inst_name)).getText().toString();

                Intent intent = new Intent(context, Activity_Description.class);
                intent.putExtra("ID_inst", ID_Inst);
                intent.putExtra("Instruction", instruct_Name);
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size; an empty list shows no rows.
        return bean_InstList.size();
    }

}
