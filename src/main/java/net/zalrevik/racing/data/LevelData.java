package net.zalrevik.racing.data;

/*
 * Progresso de uma fase: se está aberta, concluída, e o melhor resultado obtido.
 */
public class LevelData {
	public int levelID;
	public boolean isUnlocked;
	public boolean isCompleted;
	public int starEarned;
	public int score;
	public int coin;
	public int crash;
	public String time = "00:00";
}
