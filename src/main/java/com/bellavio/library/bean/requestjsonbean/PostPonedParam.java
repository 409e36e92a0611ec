/*
 * Pairs a postponed-config ID with a list of reward UIDs. The list is stored by reference and
 * stays null until setRewardUID runs.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.util.List;

public class PostPonedParam {
    /**
     * postponedConfigUniqueID : 10
     * rewardUID : ["961734021042879838979421554722056887531","961755321042890855650830135020824389025","961767921042894853859707125902098629140","961776521042898172624025985635005097514","962213821042918209377219179775492712876"]
     */

    private String postponedConfigUniqueID;
    /**
     * A list, so one request can name several rewards. Duplicates are not removed, and the order
     * stays as supplied.
     */
    private List<String> rewardUID;

    public String getPostponedConfigUniqueID() {
        return postponedConfigUniqueID;
    }

    public void setPostponedConfigUniqueID(String postponedConfigUniqueID) {
        this.postponedConfigUniqueID = postponedConfigUniqueID;
    }

    public List<String> getRewardUID() {
        return rewardUID;
    }

    public void setRewardUID(List<String> rewardUID) {
        this.rewardUID = rewardUID;
    }
}
