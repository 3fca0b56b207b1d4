die
- Duration - 
lowMin: 800.0
lowMax: 800.0
