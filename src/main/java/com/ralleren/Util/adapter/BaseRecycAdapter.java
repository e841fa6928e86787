/*
 * Generic RecyclerView adapter that keeps a list of items and wraps each row view in an RVHolder.
 * Subclasses supply a layout id per view type, or return false from isUseResId and build the view
 * in getContentView(ViewGroup,int). They fill rows in onInitView. Each bind attaches click and
 * long-click listeners that forward the bound position to the optional callbacks. List changes
 * notify RecyclerView with either a ranged or a full refresh. addAll and listToAddAll synchronize
 * on one static lock shared by every adapter instance.
 */
package com.ralleren.Util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycAdapter<T> extends RecyclerView.Adapter<RVHolder> {


    protected Context context;
    /**
     * The two-argument constructor keeps the caller's list itself, so outside changes to it appear
     * here without any notify call.
     */
    private List<T> list = new ArrayList<>();
    /**
     * Static, so all adapters of every subclass serialize their appends on this one object.
     */
    private static final Object lock = new Object();
    /**
     * Hold the start index and item count of the last ranged insert made by addAll.
     */
    private int startNotify = 0;
    private int endNotify = 0;

    public AdapterItemClick onItemClick;
    public AdapterItemLongClick onItemLongClick;
    public BaseRecycAdapter(Context context) {
        this(context, new ArrayList<T>());
    }
    public BaseRecycAdapter(Context context, List<T> list) {
        init(context, list);
    }
    /**
     * A null list keeps the default empty ArrayList, so the list field is never null after
     * construction.
     */
    private void init(Context context, List<T> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list.clear();
        }
        this.context = context;
    }

    public List<T> getList() {
        return list;
    }
    /**
     * Copies into the existing list rather than replacing the reference; a null argument keeps the
     * current items but still refreshes.
     */
    public void setList(List<T> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context != null ? context : null;
    }
    public String getString(int resId) {
        return context != null ? context.getResources().getString(resId) : null;
    }
    public String getString(int resId, Object... args) {
        return context != null ? context.getResources().getString(resId, args) : null;
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }
    public void addAll(List<T> list) {
        synchronized (lock) {
            if (list != null) {
                if (this.list != null) {
                    // notifyItemRangeInserted takes a start and a count. With 5 items present and
                    // 3 added, this reports an insert at 5 of 3 items.
                    startNotify=this.list.size();
                    endNotify=list.size();
                    this.list.addAll(list);
                }
                notifyItemRangeInserted(startNotify, endNotify);
            }
        }
    }
    /**
     * Prepends items, as when older entries are loaded above the current ones.
     */
    public void listToAddAll(final List<T> list, final RecyclerView recyclerView){
        synchronized (lock) {
            if (list != null&&this.list!=null) {
                this.list.addAll(0,list);
                //已有的行位置都后移了，需重新绑定，点击才拿到新位置
                notifyDataSetChanged();
                // After prepending, the old first item sits at index list.size(). For example,
                // with 10 items prepended it is now at 10, so scrolling there keeps it in view.
                recyclerView.scrollToPosition(list.size());
            }
        }
    }
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    /**
     * Ids equal positions, so they shift whenever items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * isUseResId picks the source of the row view: a layout id to inflate, or a view built by the
     * subclass.
     */
    @Override
    public RVHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View contentView=null;
        if (isUseResId()) {
            contentView = inflate(getContentView(viewType), viewGroup);
        }else {
            contentView=getContentView(viewGroup,viewType);
        }
        RVHolder holder = new RVHolder(contentView);
        return holder;
    }
    /**
     * Override to return false when rows are built in code; getContentView(ViewGroup,int) must
     * then return a view.
     */
    public boolean isUseResId(){
        return true;
    }

    public View getContentView(ViewGroup viewGroup,int viewType){
        return null;
    }

    @Override
    public void onBindViewHolder(final RVHolder holder, final int position) {
        onInitView(holder.getViewHolder(), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick!=null){
                    onItemClick.onAdapterItemClick(holder.itemView,position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClick!=null){
                    onItemLongClick.onAdapterItemLongClick(holder.itemView,position);
                    // Returning true consumes the long press so no click follows; without a
                    // listener it returns false and the press passes on.
                    return true;
                }
                return false;
            }
        });
    }

    public abstract int getContentView(int viewType);
    public abstract void onInitView(ViewHolder viewHolder,int position);

    /**
     * setList already calls notifyDataSetChanged, so the content is refreshed by that call.
     */
    public void updateView(List<T> list) {
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Screen width and height in pixels from the display metrics; these need a non-null context.
     */
    public int getWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public int getHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private View inflate(int layoutResID, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(layoutResID, parent, false);
        return view;
    }

    public T getItem(final int position) {
        // An out-of-range position throws IndexOutOfBoundsException from List.get.
        return list != null ? list.get(position) : null;
    }

    //删除一项并刷新
    public void remove(int position) {
        // Later items shift down by one, so a full refresh rebinds their positions and click
        // handlers.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemLongClickListener(AdapterItemLongClick onItemLongClick) {
        this.onItemLongClick = onItemLongClick;
    }

    //添加点击事件
    public interface AdapterItemClick {
        void onAdapterItemClick(View view, final int position);
    }

    //添加长按事件
    public interface AdapterItemLongClick {
        void onAdapterItemLongClick(View parent, int position);
    }
}
