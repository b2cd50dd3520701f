/*
 * Declares seven nested service event types. Six carry no data and are told apart only by class.
 * The collection-change event carries one boolean, fixed in its constructor and read through
 * isCollection(), with no setter.
 */
package com.belreria.library.model.event;

/**
 * 服务模块事件
 */
public class ServerEvent {

    /**
     * 服务发生变化（无特定规则）
     * */
    public static class ServerUpdateEvent{}

    /**
     * 服务发布成功
     * */
    public static class ServerPublishEvent{}

    /**
     * 服务促销操作成功
     * */
    public static class ServerSaleEvent{}

    /**
     * 服务推荐操作成功
     * */
    public static class ServerRecommendEvent{}

    /**
     * 服务上下架状态变更成功
     * */
    public static class ServerStatusChangeEvent{}

    /**
     * 服务删除成功
     * */
    public static class ServerDelEvent{}

    /**
     * 服务收藏状态变更
     * */
    public static class ServerCollectionEvent{

        private boolean isCollection;

        public ServerCollectionEvent(boolean isCollection) {
            this.isCollection = isCollection;
        }

        public boolean isCollection() {
            return isCollection;
        }
    }
}
