/*
 * Holds up to 20 objects in a fixed array, newest first: add shifts every entry right and inserts
 * at index 0, and del closes the gap.
 */
package evlara.de.LeonardFrog.GameEngine;

public class Category_List 
{
	ObjectInterface object[];
	int object_count;
	
	public Category_List()
	{
		object = new ObjectInterface[20];
		object_count = 0;
	}
	
	public void add(ObjectInterface o)
	{
		for(int x=object_count; x>0; x--)
			object[x]=object[x-1];
		object[0]=o;
		object_count++;
	}
	
	public void del(ObjectInterface o)
	{
		for(int x=0;x<object_count;x++)
		{
			if(object[x]==o)
			{
				// Shifts the later elements left by one, so the newest object stays at index 0.
				for(int y=x; y<object_count-1; y++)
					object[y]=object[y+1];
				object_count--;
				break;
			}
		}
	}
	
	public ObjectInterface get(int number)
	{
		// Indices at or past the count return null rather than a leftover entry.
		return (number>=object_count)?null:object[number];
	}
	
	public int getCount()
	{
		return object_count;
	}
}
