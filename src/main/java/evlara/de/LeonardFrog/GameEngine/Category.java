/*
 * Splits the digits 0 to 9 into two sets. yes holds the chosen digits in its first yes_count slots
 * and no holds the rest in its first 10-yes_count slots, and pruefe checks that both together
 * still sum to 45.
 */
package evlara.de.LeonardFrog.GameEngine;

public class Category 
{
	int yes[]; 
	int no[];
	int yes_count;
	
	public Category()
	{
		yes = new int[10];
		no = new int[10];
		yes_count=0;
		for(int x=0; x<10; x++) no[x]=x;
	}
	
	/**
	 * number must currently be in no. For example, add(3) on a fresh instance moves no[9]=9 into
	 * slot 3.
	 */
	public void add(int number)
	{	
		yes[yes_count]=number;
		for(int x=0; x<10-yes_count; x++)
			if(no[x]==number) no[x]=no[10-yes_count-1];
		yes_count++;
		pruefe();
	}
	
	public void del(int number)
	{
		no[10-yes_count]=number;
		for(int x=0; x<yes_count; x++)
			if(yes[x]==number) yes[x]=yes[yes_count-1];
		yes_count--;
		pruefe();
	}
	
	private void pruefe()
	{
		int summe=0;
		int x;
		for(x=0; x<yes_count; x++) summe+=yes[x];
		for(x=0; x<10-yes_count; x++) summe+=no[x];
		if(summe!=45) System.out.println("FEHLER!!!");
	}

	public int getYes(int x)
	{
		return yes[x];
	}
	
	public int getYesCount()
	{
		return yes_count;
	}
	
	public int getNo(int x)
	{
		return no[x];
	}
	
	public int getNoCount()
	{
		return 10-yes_count;
	}
}
