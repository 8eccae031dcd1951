/*
 * Lists wallpapers from the second asset folder in a single-column grid and opens the viewer on
 * tap. initView hides the list and builds WallItems from the asset paths. lazyLoad shows the list
 * and attaches the adapter. On each click it fills WallActivity.wallPaths with up to nine paths,
 * tapped one first, then calls MainActivity.openWall.
 */
package ui.wall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavex.wall.simple.R;
import com.peltavex.wall.simple.view.MainActivity;
import com.peltavex.wall.simple.view.WallActivity;

import java.util.ArrayList;
import java.util.List;

import recycler.base.BaseItemAdapter;
import recycler.listener.ItemClickListener;
import ui.adapter.Wall4kAdapter;
import ui.adapter.WallItem;
import ui.base.BaseFragment;

public class Wall4kFragment extends BaseFragment {
    public Wall4kAdapter adapter = null;
    public RecyclerView recyclerView;
    public List<WallItem> items = new ArrayList<>();

    @Override
    public void onVisible() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_wall4k);
        recyclerView = (RecyclerView)findView(R.id.piclist);
        recyclerView.setVisibility(View.GONE);
        //取壁纸数据
        List<String> assetPath = new ArrayList<>();
        assetPath.add(MainActivity.assetFolders[1]);
        List<String> pathList = MainActivity.listAssetUrls(assetPath);
        int num = pathList.size();
        for(int i=0;i<num;i++){
            WallItem wallItem = new WallItem();
            wallItem.path = pathList.get(i);
            items.add(wallItem);
        }
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void afterInitView(Bundle savedInstanceState) {
        // Attaches whatever the adapter field holds when this runs; lazyLoad creates a
        // Wall4kAdapter and attaches it again.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad(){
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new Wall4kAdapter(items);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                // Pass the tapped wallpaper plus its neighbours (9 in total) to the viewer
                WallActivity.wallPaths.clear();
                // Tail case: e.g. with 30 items, tapping 25 (>= 21) gives 25, then 21 to 24 and 26
                // to 29. With nine items or fewer, every tap lands here.
                if(position >= items.size()-9){
                    WallActivity.wallPaths.add(items.get(position).path);
                    // Math.max keeps the start at 0 for short lists, and skipping position avoids
                    // adding the tapped path twice.
                    for(int i=Math.max(0, items.size()-9);i< items.size();i++){
                        if(i != position){
                            WallActivity.wallPaths.add(items.get(i).path);
                        }
                    }
                }
                else{
                    // Here position is at most size - 10, so position + 8 stays in range; e.g.
                    // tapping 4 passes paths 4 through 12.
                    for(int i=position;i<position+9;i++){
                        WallActivity.wallPaths.add(items.get(i).path);
                    }

                }
                ((MainActivity)getActivity()).openWall(items.get(position).path);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
