package zaltavia.net.apitasks;

import java.util.HashSet;

/**
 *<br> 任务接口：如每个任务继承该类来完成自己的工作
 *<br> 每个任务都有唯一标示：getTaskNo
 *<br> 每个任务都有开始点：startTask
 *<br> 每个任务都要处理如果任务要被抛弃退出：dropTask
 */
public interface ITask {
    /**
     * Interface fields are implicitly public static final, so all implementers share this one
     * pool.
     */
    static HashSet<ITask> sTaskPool = new HashSet<ITask>();

    public int getTaskNo();

    public void startTask();

    public void dropTask();
}
