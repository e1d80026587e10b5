package ad.express.text;

import ad.request.LoadRequest;

import ad.express.listener.Marker;

/**
 * 树加载器
 */
public interface TreeLoader {

    /**
     * 加载一颗树
     */
    void load(LoadRequest request);

    /**
     * 设置监听器
     */
    void setListener(Marker listener);
}
