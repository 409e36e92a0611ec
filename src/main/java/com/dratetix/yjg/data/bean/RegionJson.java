/*
 * Describes a nested region tree for data binding. The top level holds a name, an int code and a
 * list of CountryRegionBean; each of those holds a list of StateBean, then CityBean, then
 * RegionBean at the leaves. Every level repeats the same Name and Code pair, so a lookup walks the
 * lists from the top down. No level builds or copies anything: each getter returns the stored
 * reference, so list fields stay null until set, and changes made through a returned list affect
 * this object.
 */
package com.dratetix.yjg.data.bean;

import java.util.List;

/**
 * 地区返回结果
 *
 */
public class RegionJson {

    /**
     * Field names start with capitals; a mapper that binds by field name would expect input keys
     * spelled the same way, so renaming a field changes the input it reads.
     */
    private List<CountryRegionBean> CountryRegion;
    private String Name;
    private int Code;

    public List<CountryRegionBean> getCountryRegion() {
        return CountryRegion;
    }

    public void setCountryRegion(List<CountryRegionBean> CountryRegion) {
        this.CountryRegion = CountryRegion;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    /**
     * Second level of the tree; its State list holds the next level down.
     */
    public static class CountryRegionBean {
        private String Name;
        private int Code;
        private List<StateBean> State;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public List<StateBean> getState() {
            return State;
        }

        public void setState(List<StateBean> State) {
            this.State = State;
        }

        public static class StateBean {
            private String Name;
            private int Code;
            private List<CityBean> City;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getCode() {
                return Code;
            }

            public void setCode(int Code) {
                this.Code = Code;
            }

            public List<CityBean> getCity() {
                return City;
            }

            public void setCity(List<CityBean> City) {
                this.City = City;
            }

            /**
             * Third nested level; Region is null until set, so callers should check it before
             * iterating.
             */
            public static class CityBean {
                private String Name;
                private int Code;
                private List<RegionBean> Region;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getCode() {
                    return Code;
                }

                public void setCode(int Code) {
                    this.Code = Code;
                }

                public List<RegionBean> getRegion() {
                    return Region;
                }

                public void setRegion(List<RegionBean> Region) {
                    this.Region = Region;
                }

                public static class RegionBean {
                    /**
                     * Typed as Object, so it holds whatever value is stored, with no conversion;
                     * callers must check its runtime type before casting.
                     */
                    private Object County;
                    private String Name;
                    private int Code;

                    public Object getCounty() {
                        return County;
                    }

                    public void setCounty(Object County) {
                        this.County = County;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }

                    public int getCode() {
                        return Code;
                    }

                    public void setCode(int Code) {
                        this.Code = Code;
                    }
                }
            }
        }
    }
}
