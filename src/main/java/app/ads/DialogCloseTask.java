/*
 * Timeout runnable that closes its RewardDialog. DialogConfirmListener posts it ten seconds after
 * it starts a load.
 */
package app.ads;

public class DialogCloseTask implements Runnable {

    public final RewardDialog owner;

    @Override
    public void run(){
        owner.closeDialog();
    }

    public DialogCloseTask(RewardDialog rewardDialog){
        owner = rewardDialog;
    }
}
