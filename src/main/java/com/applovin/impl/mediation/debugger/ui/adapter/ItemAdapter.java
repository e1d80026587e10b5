package com.applovin.impl.mediation.debugger.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;

import static app.strings.StringDecryptor.decrypt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base adapter for list items to be subclassed.
 * Hierarchy is designed to allow for creation then easy manipulation of list that is wrapped with a section/items structure.
 * Clicks on child items are handled by {@link ItemClickListener}
 */
public abstract class ItemAdapter
        extends BaseAdapter
        implements View.OnClickListener
{
    public final Context context;
    private final LayoutInflater inflater;
    private ItemClickListener clickListener;

    // Backing list indexed by int position of the list
    private List< ListItem > items = new ArrayList< ListItem >();

    // Save position of headers section -> index of section
    private Map< Integer, Integer > positions = new HashMap< Integer, Integer >();


    /**
     * Should return how many child items the given section should have.
     */
    public abstract int getChildCount(int section);

    /**
     * Should return the header item at given section
     */
    public abstract ListItem getHeaderItem(int section);

    /**
     * Should return list of all child items for given section
     */
    public abstract List< ListItem > getChildItems(int section);

    /**
     * Return total number of sections
     */
    public abstract int getSectionCount();


    // Custom implementation

    /**
     * Constructor which takes in a context
     */
    public ItemAdapter(Context context)
    {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService( decrypt( "" ) );
    }

    /**
     * Provides a callback for when this item is clicked.
     */
    public void setItemClickListener(final ItemClickListener listener)
    {
        clickListener = listener;
    }

    /**
     * Capture given ListView as Bitmap
     */
    public Bitmap captureList(ListView lv)
    {
        int h = 0;
        Bitmap bitmap;
        int count = getCount();

        int w = View.MeasureSpec.makeMeasureSpec( lv.getWidth(), View.MeasureSpec.EXACTLY );
        int unspecified = View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED );

        ArrayList< Bitmap > bitmaps = new ArrayList< Bitmap >( count );

        for (int i = 0; i < count; i++)
        {
            View child = getView( i, null, lv );
            child.measure( w, unspecified );
            child.layout( 0, 0, child.getMeasuredWidth(), child.getMeasuredHeight() );
            bitmap = Bitmap.createBitmap( child.getMeasuredWidth(), child.getMeasuredHeight(), Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( bitmap );
            child.draw( canvas );
            bitmaps.add( bitmap );
            h += child.getMeasuredHeight();
        }

        bitmap = Bitmap.createBitmap( lv.getMeasuredWidth(), h, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        int top = 0;
        Paint paint = new Paint();
        for (Bitmap bmp : bitmaps)
        {
            canvas.drawBitmap( bmp, 0f, top, paint );
            top += bmp.getHeight();
            bmp.recycle();
        }
        return bitmap;
    }

    /**
     * Returns item at given position.
     */
    public ListItem getItemAt(int position)
    {
        return items.get( position );
    }

    private ListItemPosition findPosition(int index)
    {
        // Find the section whose range contains the index, then the child position within it:
        // index(child) = index - (index(header) + 1)
        for (int section = 0; section < getSectionCount(); section++)
        {
            Integer position = positions.get( section );

            if (position != null)
            {
                int childCount = getChildCount( section );

                if (index <= position + childCount)
                {
                    int top = position + 1;
                    return new ListItemPosition( section, index - top );
                }
            }
        }

        return null;
    }


    // Adapter overrides

    /**
     * Disables all items to enable only the specific items that we want.
     */
    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    /**
     * Asks if item is enabled rule implemented in {@link ListItem}.
     */
    @Override
    public boolean isEnabled(int position)
    {
        return getItemAt( position ).isEnabled();
    }

    /**
     * Each {@link ListItem} declares what layout resource it uses.
     */
    @Override
    public int getItemViewType(int position)
    {
        return getItemAt( position ).getViewType();
    }

    /**
     * View types all declared in {@link ListItem}.
     */
    @Override
    public int getViewTypeCount()
    {
        return ListItem.getViewTypeCount();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt( position );
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Views use convert view and static {@link ViewHolder} to improve bind performance.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Find data
        final ListItem item = getItemAt( position );

        // Reuse resources
        final ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate( item.getLayoutResource(), parent, false );

            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById( android.R.id.text1 );
            holder.subtitleView = (TextView) convertView.findViewById( android.R.id.text2 );
            holder.iconView = (ImageView) convertView.findViewById( R.id.imageView );
            holder.disclosureView = (ImageView) convertView.findViewById( R.id.detailImageView );

            convertView.setTag( holder );
            convertView.setOnClickListener( this );
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind data
        holder.setPosition( position );
        holder.setItem( item );

        convertView.setEnabled( item.isEnabled() );
        return convertView;
    }

    /**
     * notifyDataSetChanged() updates underlying list and flattens items.
     */
    @Override
    public void notifyDataSetChanged()
    {
        items = new ArrayList< ListItem >();
        int sectionCount = getSectionCount();
        positions = new HashMap< Integer, Integer >( sectionCount );
        int itemCount = 0;

        for (int i = 0; i < sectionCount; i++)
        {
            int itemsInSection = getChildCount( i );

            // Only add the section and it's items if not empty
            if (itemsInSection != 0)
            {
                items.add( getHeaderItem( i ) );
                items.addAll( getChildItems( i ) );
                positions.put( i, itemCount );

                itemCount += itemsInSection + 1;
            }
        }

        // Trailing empty item after the last section
        items.add( new TextItem( "" ) );

        super.notifyDataSetChanged();
    }

    public void refreshOnUiThread()
    {
        AppLovinSdkUtils.runOnUiThread( new Runnable() {
            @Override
            public void run()
            {
                notifyDataSetChanged();
            }
        } );
    }

    /**
     * Handles click on item to hand over to the activity to control.
     */
    @Override
    public void onClick(View v)
    {
        // Find data
        final ViewHolder holder = (ViewHolder) v.getTag();
        final ListItem item = holder.getItem();
        final ListItemPosition position = findPosition( holder.getPosition() );

        if (clickListener != null && position != null)
        {
            clickListener.onItemClick( position, item );
        }
    }


    /**
     * Listener for clicks on child items of an {@link ItemAdapter}.
     * listener.onItemClick() gets called when user clicks on the list item. Returns the item's position and the item's data.
     */
    public interface ItemClickListener
    {
        void onItemClick(ListItemPosition position, ListItem item);
    }
}
