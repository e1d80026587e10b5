// Stand-in for the Pangle video proxy's task type: a download or proxy task run on a pool.
package com.bykv.vk.openvk.component.video.proxy;

public interface Task extends Runnable {
}
