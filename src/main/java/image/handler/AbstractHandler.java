package image.handler;

/**
 * 处理器抽象基类，责任链节点的公共父类。
 */
public abstract class AbstractHandler implements ImageHandler {
}
