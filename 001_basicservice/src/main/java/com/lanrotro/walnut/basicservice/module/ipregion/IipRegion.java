/*
 * Contract for resolving a numeric IP address to a regionDate holding two names and a geo id; init
 * loads the data and reports success.
 */
package com.lanrotro.walnut.basicservice.module.ipregion;

public interface IipRegion
{
    public class regionDate
    {
        public String name1;
        public String name2;
        public Long MVGeoID;

        /**
         * True only when the geo id and both names are set.
         */
        public boolean isValide()
        {
            if (MVGeoID == null || name1 == null || name2 == null)
            {
                return false;
            }
            return true;
        }
    }

    boolean init() throws Exception;

    regionDate getRegion(long originIp);
}
