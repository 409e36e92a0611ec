/*
 * Models a four-level place tree: a list of CountryRegion, each holding a list of State, each
 * holding City entries, each holding Region entries. Every level carries an int Code, a Name and a
 * UperPrefixLetter string. Each level reaches the next only through its list getter, so a lookup
 * walks CountryRegion, State, City and Region in that order. Lists are null until set, and setters
 * store the given reference rather than a copy.
 */
package com.bellavio.library.bean;

import java.util.List;

public class RegionBean {

	/**
	 * A field may share its name with a type because Java keeps variable and type names in
	 * separate namespaces, so List<CountryRegion> here still names the nested class.
	 */
	private List<CountryRegion> CountryRegion;

	public void setCountryRegion(List<CountryRegion> CountryRegion) {
		this.CountryRegion = CountryRegion;
	}

	public List<CountryRegion> getCountryRegion() {
		return CountryRegion;
	}

	/**
	 * The nested classes are static, so each level can be created without an instance of the
	 * enclosing class.
	 */
	public static class CountryRegion {
		private int Code;
		private String Name;
		private String UperPrefixLetter;

		private List<State> State;

		public void setState(List<State> State) {
			this.State = State;
		}

		public List<State> getState() {
			return State;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public String getName() {
			return Name;
		}

		public void setCode(int Code) {
			this.Code = Code;
		}

		public int getCode() {
			return Code;
		}

		public void setUperPrefixLetter(String UperPrefixLetter) {
			this.UperPrefixLetter = UperPrefixLetter;
		}

		public String getUperPrefixLetter() {
			return UperPrefixLetter;
		}

		public static class State {
			private int Code;
			private String Name;
			private String UperPrefixLetter;

			private List<City> City;

			public void setCity(List<City> City) {
				this.City = City;
			}

			public List<City> getCity() {
				return City;
			}

			public void setName(String Name) {
				this.Name = Name;
			}

			public String getName() {
				return Name;
			}

			public void setCode(int Code) {
				this.Code = Code;
			}

			public int getCode() {
				return Code;
			}

			public void setUperPrefixLetter(String UperPrefixLetter) {
				this.UperPrefixLetter = UperPrefixLetter;
			}

			public String getUperPrefixLetter() {
				return UperPrefixLetter;
			}

			public static class City {

				private String Name;
				private int Code;
				private String UperPrefixLetter;
				private List<Region> Region;

				public String getName() {
					return Name;
				}

				/**
				 * The parameter is the lowercase name, so the bare Name on the left is the field
				 * and no this qualifier is needed.
				 */
				public void setName(String name) {
					Name = name;
				}

				public int getCode() {
					return Code;
				}

				public void setCode(int code) {
					Code = code;
				}

				public String getUperPrefixLetter() {
					return UperPrefixLetter;
				}

				public void setUperPrefixLetter(String uperPrefixLetter) {
					UperPrefixLetter = uperPrefixLetter;
				}

				public List<Region> getRegion() {
					return Region;
				}

				public void setRegion(List<Region> region) {
					Region = region;
				}


				public static class Region {

					private int Code;
					private String Name;
					private String UperPrefixLetter;
					/**
					 * County is typed Object, so callers must check its runtime type before
					 * casting; nothing here fixes what it holds.
					 */
					private Object County;

					public Object getCounty() {
						return County;
					}

					public void setCounty(Object County) {
						this.County = County;
					}

					public String getName() {
						return Name;
					}

					public void setName(String name) {
						Name = name;
					}

					public int getCode() {
						return Code;
					}

					public void setCode(int code) {
						Code = code;
					}

					public String getUperPrefixLetter() {
						return UperPrefixLetter;
					}

					public void setUperPrefixLetter(String uperPrefixLetter) {
						UperPrefixLetter = uperPrefixLetter;
					}
				}
			}
		}
	}
}
