/*
 * Holds a platform listing response and flattens it into one list of rows for a sectioned list
 * view. getPlatfroms emits a header row and the recent-investment entries first. It then emits one
 * header row and its entries for each map group: groups other than "#" come in ascending key
 * order, and the "#" group comes last. Header rows are new PlatfromEntity objects with type
 * SECTION. The existing entries are numbered in place through their sectionPosition and
 * listPosition fields, so calling getPlatfroms changes the entity objects it was given.
 */
package com.velsanor.app.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlatfromCategory
{
    private boolean bizSuccess;
    private boolean callSuccess;
    private String errorMsg;
    /**
     * Keyed by group title. Its insertion order is not used, because getPlatfroms re-sorts the
     * keys.
     */
    private LinkedHashMap<String, List<PlatfromEntity>> myPlatformMap;
    private List<PlatfromEntity> recentInvestPlatformList;

    public String getErrorMsg()
    {
        return this.errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setBizSuccess(boolean bizSuccess)
    {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess)
    {
        this.callSuccess = callSuccess;
    }

    public boolean isBizSuccess()
    {
        return this.bizSuccess;
    }

    public boolean isCallSuccess()
    {
        return this.callSuccess;
    }

    public LinkedHashMap<String, List<PlatfromEntity>> getMyPlatformMap()
    {
        return this.myPlatformMap;
    }

    public void setMyPlatformMap(LinkedHashMap<String, List<PlatfromEntity>> myPlatformMap)
    {
        this.myPlatformMap = myPlatformMap;
    }

    public List<PlatfromEntity> getRecentInvestPlatformList()
    {
        return this.recentInvestPlatformList;
    }

    public void setRecentInvestPlatformList(List<PlatfromEntity> recentInvestPlatformList)
    {
        this.recentInvestPlatformList = recentInvestPlatformList;
    }

    /**
     * Example: two recent entries r1 and r2, with the map holding {"B":[x], "A":[y, z]}. The rows
     * come out as recent header (section 0, position 0), r1 (0, 1), r2 (0, 2), header A (1, 3), y
     * (1, 4), z (1, 5), header B (2, 6), x (2, 7). listPosition always equals the row's index in
     * the returned list.
     */
    public List<PlatfromEntity> getPlatfroms()
    {
        int sectionPosition = 0;
        int listPosition = 0;
        List<PlatfromEntity> mList = new ArrayList<>();
        if (this.recentInvestPlatformList != null)
        {
            int count = this.recentInvestPlatformList.size();
            for (int i = 0; i < count; i++)
            {
                // The header is added only when the list has at least one entry, so an empty or
                // null recent list produces no rows.
                if (i == 0)
                {
                    PlatfromEntity entity = new PlatfromEntity();
                    entity.sectionPosition = sectionPosition;
                    entity.listPosition = listPosition++;
                    entity.platName = "最近投资平台";
                    entity.type = PlatfromEntity.SECTION;
                    mList.add(entity);
                }

                PlatfromEntity entity = this.recentInvestPlatformList.get(i);
                entity.sectionPosition = sectionPosition;
                entity.listPosition = listPosition++;
                mList.add(entity);
            }
        }
        // This runs whether or not recent rows exist, so the map groups always start at section 1.
        sectionPosition++;
        if (this.myPlatformMap != null)
        {
            List<Map.Entry<String, List<PlatfromEntity>>> groups = new ArrayList<>(this.myPlatformMap.entrySet());
            Collections.sort(groups, new Comparator<Map.Entry<String, List<PlatfromEntity>>>()
            {
                @Override
                public int compare(Map.Entry<String, List<PlatfromEntity>> o1, Map.Entry<String, List<PlatfromEntity>> o2)
                {
                    // "#" sorts before every other key, and the rest sort in descending order. For
                    // keys A, B, C and # this gives [#, C, B, A].
                    return o1.getKey().equals("#")?-1:(o2.getKey().equals("#")?1:o2.getKey().compareTo(o1.getKey()));
                }
            });
            // Walking the sorted list from the end reverses it. The groups come out as A, B, C, #,
            // so "#" is last and the others are ascending.
            int j = groups.size() - 1;
            while (j >= 0)
            {
                List<PlatfromEntity> list = groups.get(j).getValue();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    PlatfromEntity item = list.get(i);
                    // An empty group adds no header or entries, but it still advances
                    // sectionPosition, so section numbers can skip.
                    if (i == 0)
                    {
                        PlatfromEntity header = new PlatfromEntity();
                        header.sectionPosition = sectionPosition;
                        header.listPosition = listPosition++;
                        header.platName = groups.get(j).getKey();
                        // SECTION marks this row as a header.
                        header.type = PlatfromEntity.SECTION;
                        mList.add(header);
                    }
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    mList.add(item);
                }
                // Each group, even an empty one, takes one section number.
                sectionPosition++;
                j--;
            }
        }
        return mList;
    }

    /**
     * One row of the flattened list. It is either a platform entry or a header row whose platName
     * carries the group title and whose type is SECTION.
     */
    public static class PlatfromEntity
    {
        /**
         * The only type value set here, and only on header rows. Entries keep whatever type they
         * already hold.
         */
        public static final int SECTION = 1;
        private int currentYearRate;
        private int entityID;
        /**
         * Set by getPlatfroms to the row's index in the returned list.
         */
        public int listPosition;
        private int month30Days;
        private String platName;
        private int riskID;
        /**
         * Set by getPlatfroms: 0 for the recent group, then 1, 2, and so on for each map group in
         * display order.
         */
        public int sectionPosition;
        private int status;
        public int type;
        private int userID;

        public void setCurrentYearRate(int currentYearRate)
        {
            this.currentYearRate = currentYearRate;
        }

        public void setEntityID(int entityID)
        {
            this.entityID = entityID;
        }

        public void setMonth30Days(int month30Days)
        {
            this.month30Days = month30Days;
        }

        public void setPlatName(String platName)
        {
            this.platName = platName;
        }

        public void setRiskID(int riskID)
        {
            this.riskID = riskID;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public void setUserID(int userID)
        {
            this.userID = userID;
        }

        public int getCurrentYearRate()
        {
            return this.currentYearRate;
        }

        public int getEntityID()
        {
            return this.entityID;
        }

        public int getMonth30Days()
        {
            return this.month30Days;
        }

        public String getPlatName()
        {
            return this.platName;
        }

        public int getRiskID()
        {
            return this.riskID;
        }

        public int getStatus()
        {
            return this.status;
        }

        public int getUserID()
        {
            return this.userID;
        }
    }
}
