/*
 * Implements a string-keyed hash table with chaining: an Array of buckets, each the head of a
 * HashLinkedList chain, plus an IndexList of the bucket indices that hold a chain. set, get and
 * remove find a bucket by the key's hash modulo _htsize, made non-negative, then walk the chain
 * comparing keys with equals. The bucket array is created lazily on the first set. allocate
 * rebuilds it by setting again every entry reached through the index list, and iterators walk that
 * list newest first instead of scanning every slot.
 */
package eq.api;

public class HashTableBackend extends Object
{
	/**
	 * Replaces the bucket array with size empty buckets and sets the entries it held again.
	 */
	public final boolean allocate(int size)
	{
		// The old array and index list are kept so entries can be reinserted after the fields are
		// reset. size must be above zero, because every lookup takes the hash modulo _htsize.
		Array old = this.hash_table;
		IndexList il = this.indexlist;
		this.hash_table = new ArrayImpl();
		this.hash_table.allocate(size);
		this._htsize = size;
		// The index list and count start empty because each set below adds its bucket and counts
		// its entry again; keeping them would double both.
		this.indexlist = null;
		this._count = 0;
		for (; il!=null; il = il.next)
		{
			for (HashLinkedList list = (HashLinkedList)old.get_index(il.index); list!=null; list = list.next)
			{
				this.set(list.key, list.v);
			}
		}
		return true;
	}
	
	public final void set(String k, Object v)
	{
		if (k!=null)
		{
			if (this.hash_table==null)
			{
				// The first set creates 1439 buckets, so a new backend needs no explicit allocate.
				this.allocate(1439);
			}
			// Java's remainder keeps the sign of the dividend, hence the flip: a hash of -3000
			// with 1439 buckets gives -122 and lands in bucket 122.
			int hash = k.hash() % this._htsize;
			if (hash<0)
			{
				hash *= (-1);
			}
			Object slot =
				this.hash_table.get_index(hash);
			HashLinkedList hll =
				(HashLinkedList)((slot instanceof HashLinkedList) ? slot : null);
			if (hll!=null)
			{
				HashLinkedList list = hll;
				while (list!=null)
				{
					// An existing key has its value replaced in place, and the count is unchanged.
					if (k.equals((Object)list.key))
					{
						list.v = v;
						return;
					} else
					if (list.next==null)
					{
						// Reaching the tail without a match appends the new entry there and counts
						// it.
						list.next = HashLinkedList.
							eq_api_HashTableBackend_HashLinkedList_create(
								k,v
							);
						this._count++;
						return;
					}
					list = list.next;
				}
			} else
			{
				// An empty bucket gets a one-entry chain, and its index is pushed to the front of
				// the index list, which iteration and allocate rely on to find it.
				this.hash_table.set_index(hash,
					HashLinkedList.eq_api_HashTableBackend_HashLinkedList_create(k,v)
				);
				IndexList nnil = IndexList.
					eq_api_HashTableBackend_IndexList_create(hash);
				nnil.next = this.indexlist;
				this.indexlist = nnil;
				this._count++;
			}
		}
	}
	/**
	 * A stored null value looks the same as an absent key.
	 */
	public final Object get(String k)
	{
		Object v = null;
		if (k!=null && this.hash_table!=null)
		{
			int hash = k.hash() % this._htsize;
			if (hash<0)
			{
				hash *= (-1);
			}
			Object slot =
				this.hash_table.get_index(hash);
			HashLinkedList list =
				(HashLinkedList)((slot instanceof HashLinkedList) ? slot : null);
			if (list==null)
			{
				v = null;
			} else
			{
				while (
					list!=null &&
					!k.equals((Object)list.key)
				)
				{
					list = list.next;
				}
				if (list==null)
				{
					v = null;
				} else
				{
					v = list.v;
				}
			}
		}
		return v;
	}
	/**
	 * Unlike allocate, this drops the bucket array entirely; the next set recreates 1439 buckets.
	 */
	public final void clear()
	{
		this.hash_table = null;
		this.indexlist = null;
		this._count = 0;
		this._htsize = 0;
	}
	/**
	 * Unlinks the first index node equal to hash, so iteration and allocate stop visiting that
	 * bucket.
	 */
	private final void remove_indexlist_entry(int hash)
	{
		IndexList prev = null;
		IndexList il = this.indexlist;
		while (il!=null)
		{
			if (il.index == hash)
			{
				if (prev==null)
				{
					this.indexlist = il.next;
				} else
				{
					prev.next = il.next;
				}
				return;
			} else
			{
				prev = il;
				il = il.next;
			}
		}
	}
	public final void remove(String k)
	{
		if (k!=null && this.hash_table!=null)
		{
			int hash = k.hash() % this._htsize;
			if (hash<0)
			{
				hash *= (-1);
			}
			Object slot =
				this.hash_table.get_index(hash);
			HashLinkedList list =
				(HashLinkedList)((slot instanceof HashLinkedList) ? slot : null);
			HashLinkedList previous_link = null;
			while (list!=null)
			{
				if (k.equals((Object)list.key))
				{
					// Removing the chain head makes the next node the bucket's head; the index
					// entry is dropped only when the bucket becomes empty.
					if (previous_link==null)
					{
						this.hash_table.
							set_index(hash,list.next);
						if (list.next==null)
						{
							this.remove_indexlist_entry(hash);
						}
					} else
					{
						// A middle or tail entry is unlinked from its predecessor, and the bucket
						// stays listed.
						previous_link.next = list.next;
					}
					this._count--;
					return;
				}
				previous_link = list;
				list = list.next;
			}
		}
	}
	/**
	 * The iterator shares the live chain nodes and takes the current index list head. Buckets
	 * first filled later get a new head node that it never reaches.
	 */
	public final Iterator iterate_keys()
	{
		return PropertyIterator.
			eq_api_HashTableBackend_PropertyIterator_create
			(this.hash_table,this.indexlist,false);
	}
	public final Iterator iterate_values()
	{
		return PropertyIterator.
			eq_api_HashTableBackend_PropertyIterator_create
			(this.hash_table,this.indexlist,true);
	}
	public final int count()
	{
		return this._count;
	}
	
	public HashTableBackend()
	{
		this.hash_table = null;
		this.indexlist = null;
		this._count = 0;
		this._htsize = 0;
	}
	
	/**
	 * Null until the first set or allocate; slot i holds the head of the chain for hash i.
	 */
	private Array hash_table;
	/**
	 * Stack of bucket indices that hold chains, newest first.
	 */
	private IndexList indexlist;
	private int _count;
	/**
	 * Bucket count; 0 while hash_table is null.
	 */
	private int _htsize;
	
	private static class IndexList extends Object
	{
		public IndexList()
		{
			this.next = null;
			this.index = (-1);
		}
		public static final IndexList
		eq_api_HashTableBackend_IndexList_create(int i)
		{
			IndexList r = new IndexList();
			r.index = i;
			return r;
		}
		
		public IndexList next;
		public int index;
	}
	
	private static class HashLinkedList extends Object
	{
		public HashLinkedList()
		{
			this.key = null;
			this.v = null;
			this.next = null;
		}
		public static final HashLinkedList
		eq_api_HashTableBackend_HashLinkedList_create(String key, Object v)
		{
			HashLinkedList r = new HashLinkedList();
			r.key = key;
			r.v = v;
			r.next = null;
			return r;
		}
		
		public String key;
		public Object v;
		public HashLinkedList next;
	}
	
	/**
	 * Walks the chain entries bucket by bucket, yielding keys, or values when values is true.
	 */
	private static class PropertyIterator extends Object implements Iterator
	{
		public static final PropertyIterator
			eq_api_HashTableBackend_PropertyIterator_create(
				Array hash_table,
				IndexList indexlist,
				boolean values
			)
		{
			PropertyIterator r = new PropertyIterator();
			r.hash_table = hash_table;
			r.values = values;
			if (r.hash_table!=null)
			{
				// htcount is read once here and bounds every index the walk visits.
				r.htcount =
					r.hash_table.count();
			}
			r.il = indexlist;
			r.htindex = (-1);
			return r;
		}
		
		/**
		 * Returns the next key or value, or null at the end. The loop runs until it finds a
		 * non-null item, so a stored null value is skipped rather than ending the walk.
		 */
		public Object next()
		{
			Object v = null;
			if (this.hash_table!=null)
			{
				v = null;
				while (v==null)
				{
					if (this.list!=null)
					{
						if (this.values)
						{
							v = this.list.v;
						} else
						{
							v = (Object)this.list.key;
						}
						this.list = this.list.next;
					} else
					{
						if (this.il!=null)
						{
							this.htindex = this.il.index;
							this.il = this.il.next;
						} else
						{
							this.htindex = (-1);
						}
						// The walk ends when the index list runs out (htindex -1) or an index lies
						// outside the count taken at creation.
						if (!(this.htindex>=0 && this.htindex<this.htcount))
						{
							break;
						} else
						{
							Object slot =
								this.hash_table.
									get_index(this.htindex);
							this.list = (HashLinkedList)(
									(slot instanceof HashLinkedList) ?
									slot : null
								);
						}
					}
				}
			}
			return v;
		}
		
		public PropertyIterator()
		{
			this.values = false;
			this.htindex = (-1);
			this.htcount = 0;
			this.list = null;
			this.hash_table = null;
			this.il = null;
		}
		
		private boolean values;
		private int htindex;
		private int htcount;
		private HashLinkedList list;
		private Array hash_table;
		private IndexList il;
	}
}
