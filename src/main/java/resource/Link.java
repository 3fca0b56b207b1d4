/*
 * Holds a named, labelled link with an optional url, type and count; the two-argument constructor
 * leaves those three null, so getCount can return null rather than zero.
 */
package resource;

public class Link {
		public String name;
		public String label;
		public String url;
		public String type;
		public Integer count;
		
		public Link(String name, String label) {
			this(name, label, null, null, null);
		}
		public String getType() {
			return type;
		}
		
		public String getUrl() {
			return url;
		}
		
		public String getName() {
			return name;
		}
		
		public String getLabel() {
			return label;
		}
		
		public Integer getCount() {
			return count;
		}
		
		public Link(String name, String label, String url, String type, Integer count) {
			super();
			this.name = name;
			this.label = label;
			this.url = url;
			this.type = type;	
			this.count = count;
		}

	}
